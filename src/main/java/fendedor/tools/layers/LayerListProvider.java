package fendedor.tools.layers;

import java.util.List;

/**
 * Because getLayers must be free of side effects, callers may invoke it any number of times.
 */
public interface LayerListProvider {
	/**
	 * Provide the list of layers to be presented to
	 * the user. Your implementation must be side
	 * effect free, i.e. you can't remove layers or change
	 * layer ordering via this method.
	 * 
	 */
	public List getLayers();
}
