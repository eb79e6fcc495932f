package fendedor.tools.layers;

import fendedor.tools.ToolItem;

/**
 * A layer item is a top-level object identifying
 * some presentation that lives on a map layer.
 * It could be a place on a Places layer, a track
 * on a Tracks layer, etc.
 * 
 *
 */
public interface LayerItem extends ToolItem {

}
