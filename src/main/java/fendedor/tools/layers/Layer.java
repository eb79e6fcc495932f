package fendedor.tools.layers;

import android.app.Activity;
import android.graphics.Canvas;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import fendedor.maps.MapView;
import fendedor.geom.BoundingBoxE6;

/**
 * A layer is an overlay to be drawn on the top of a map.
 * Layers consist of optional interactive elements called
 * layer items.
 * 
 *
 */
public abstract class Layer {
	
	/* -- Render -- */
	
	/**
	 * Draw this layer on the canvas. You should <strong>not</strong> assume
	 * that the canvas has been translated or clipped.
	 * 
	 * @param canvas
	 * @param view
	 */
	public abstract void draw(Canvas canvas, MapView view);
	
	/* -- Selection -- */
	
	/**
	 * Is this layer allowed to respond to user input?
	 * 
	 */
	public boolean isInteractive() { return false; }
	
	/**
	 * If {@link #isInteractive()} returns true, you should implement this
	 * method to respond to user input.
	 * <p>
	 * Return the list of selected items within the bounding box supplied. If no
	 * items exist, return an empty list.
	 * 
	 * @param bounds
	 * @param view
	 * @return a list of layer items that could be selected
	 */
	public List getItemsInBox(BoundingBoxE6 bounds, MapView view) {
		// Non-interactive layers keep this default. Collections.emptyList() is immutable, so
		// callers must not add to the returned list. Items returned by an override are what
		// onSelected later receives, so they are expected to be LayerItem instances.
		return Collections.emptyList();
	}

	/**
	 * When a user selects the specified {@link LayerItem} from a list (returned by
	 * {@link #getItemsInBox(BoundingBoxE6, MapView)}), this method will be invoked.
	 * 
	 * The activity passed into this method is the one that's currently on screen.
	 * 
	 * It can also be used by a dialog, as follows:
	 * <p>
	 * <pre>
	 * 		builder = new AlertDialog.Builder(activity);
	 * 		builder.setTitle(title);
	 * 		// ...
	 * 		builder.show();
	 * </pre>
	 * 
	 * The default implementation throws {@link UnsupportedOperationException}.
	 * 
	 * @param item
	 * @param activity
	 * @param container
	 */
	public void onSelected(LayerItem item, Activity activity, ViewGroup container) {
		// Any layer that returns items from getItemsInBox must override this. Otherwise, selecting
		// one of those items throws here instead of doing nothing.
		throw new UnsupportedOperationException("If you implement getSelection, you gotta implement onSelected!");
	}
	
	/**
	 * Called when item is no longer selected. Tips: if was shown as a dialog,
	 * dismissing it is a good idea. If anything was added to the drawer, it is
	 * a good idea to remove it. Dismiss a callout would also be nice.
	 * 
	 * Default noop implementation.
	 * 
	 * @param item
	 * @param activity
	 * @param container
	 */
	public void onDeselected(LayerItem item, Activity activity, ViewGroup container) { }
	
	/* -- Lifecycle -- */
	
	/**
	 * Called when this layer is attached to a layer descriptor.
	 * 
	 * Default noop implementation.
	 * 
	 * @param descriptor
	 */
	public void onAttached(LayerDescriptor descriptor) {}
	/**
	 * Called when this layer is detached from a layer descriptor.
	 * 
	 * Use this moment to dispose of UI resources that were created when the LayerDescriptor was attached.
	 * 
	 * @param descriptor
	 */
	public void onDetached(LayerDescriptor descriptor) {}; 
}
