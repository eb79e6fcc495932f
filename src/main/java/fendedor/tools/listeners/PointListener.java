package fendedor.tools.listeners;

import fendedor.geom.GeoPoint;

/**
 * A point listener accepts
 * a point on the map as input.
 */
public interface PointListener {
	/**
	 * Called for each point selected on the map.
	 * 
	 * @param point
	 */
	void onPointSelected(GeoPoint point);
}
