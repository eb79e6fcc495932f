package fendedor.tools.layers;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * An immutable layer item implementation.
 * 
 */
public class SimpleLayerItem implements LayerItem {
	
	/**
	 * These are assigned only in the constructors and never changed afterwards. The Drawable
	 * instance itself is shared, not copied.
	 */
	private Drawable icon;
	private String name;
	
	/**
	 * Creates a simple layer item from an icon and its name.
	 * 
	 * @param icon
	 * @param name
	 */
	public SimpleLayerItem(Drawable icon, String name) {
		super();
		this.icon = icon;
		this.name = name;
	}
	
	/**
	 * Creates a simple layer item with the specified iconId and nameId.
	 * 
	 * @param context a context used to load these resources from.
	 * @param iconId
	 * @param nameId
	 */
	public SimpleLayerItem(Context context, int iconId, int nameId) {
		// Resources are resolved once, at construction. An unknown id throws
		// Resources.NotFoundException.
		this.icon = context.getResources().getDrawable(iconId);
		this.name = context.getString(nameId);	
	}

	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public Drawable getIcon() {
		return icon;
	}
}
