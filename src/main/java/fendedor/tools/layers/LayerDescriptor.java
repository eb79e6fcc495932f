package fendedor.tools.layers;

import java.io.Serializable;

import fendedor.tools.ToolItem;

/**
 * Generic representation of a data layer. Essentially, a named layer item.
 */
public interface LayerDescriptor extends Serializable, ToolItem {
	
	/**
	 * Access the layer.
	 * 
	 */
	public Layer getLayer();
}
