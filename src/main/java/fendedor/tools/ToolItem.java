package fendedor.tools;

import android.graphics.drawable.Drawable;

/**
 * Generic presentation of a tool.
 */
public interface ToolItem {
    /**
     * This description helps the user identify the
     * tool on screen.
     *
     */
	public String getName();
	
	/**
	 * A drawable that represents the tool's 
	 * icon.
	 * 
	 */
	public Drawable getIcon();
}
