package fendedor.tools.activation;

import android.graphics.drawable.Drawable;

/**
 * An abstract tool state that provides default implementations of all methods
 * except for {@link #getTool()}.
 * 
 * 
 */
public abstract class AbstractToolState implements ToolSession {

    /** By default, use name. */
    @Override
    public String getTitle() { return getName(); }

    /** Override. */
	@Override
	public String getName() { return null; }

    /** Override. */
	@Override
	public Drawable getIcon() { return null; }

	/** Override. */
	@Override
	public ToolCapability[] getCapabilities() { return new ToolCapability[0]; }
}
