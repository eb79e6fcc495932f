package fendedor.geom;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A bounding box with int-based coordinates.
 */
public class BoundingBoxE6 extends Rect implements Parcelable {
  
    public BoundingBoxE6() {
        super();
    }
  
    /**
     * @param latNorth latitude of north boundary in microdegrees
     * @param lonEast longitude of east boundary in microdegrees
     * @param latSouth latitude of south boundary in microdegrees
     * @param lonWest longitude of west boundary in microdegrees
     */
    public BoundingBoxE6(final int latNorth, final int lonEast, final int latSouth, final int lonWest) {
        // Rect takes west, north, east, south, so the arguments are reordered here.
        super(lonWest, latNorth, lonEast, latSouth);
    }
  
    /**
     * @param latNorth latitude of north boundary in degree
     * @param lonEast longitude of east boundary in degree
     * @param latSouth latitude of south boundary in degree
     * @param lonWest longitude of west boundary in degree
     */
    public BoundingBoxE6(final double latNorth, final double lonEast, 
		    final double latSouth, final double lonWest) {
        // Degrees are scaled to E6 and truncated toward zero, e.g. 45.5 becomes 45500000.
        this((int) (latNorth * 1E6), (int) (lonEast * 1E6),(int) (latSouth * 1E6), 
	     (int) (lonWest * 1E6));
    }
  
    public GeoPoint getCenter() {
	return (GeoPoint) super.clampTo(new GeoPoint());
    }

    public Coordinate clampTo(Coordinate out) {	
	return super.clampTo(out == null? new GeoPoint() : out);
    }

    /**
     * Great-circle distance in meters from the north-west corner to the south-east corner, via
     * GeoPoint.distanceTo.
     */
    public int getDiagonalDistance() {
	return new GeoPoint(north, west).distanceTo
	    (new GeoPoint(south, east));
    }

    public int getNorthE6() {
        return north;
    }
  
    public int getSouthE6() {
        return south;
    }
  
    public int getEastE6() {
        return east;
    }
  
    public int getWestE6() {
        return west;
    }

    /**
     * Setting any single edge clears the empty flag. A later extendTo then grows from the current
     * edges instead of collapsing to the point.
     */
    public void setNorthE6(int v) {
	north = v;
	empty = false;
    }
  
    public void setSouthE6(int v) {
	south = v;
	empty = false;
    }
  
    public void setEastE6(int v) {
	east = v;
	empty = false;
    }
  
    public void setWestE6(int v) {
	west = v;
	empty = false;
    }

    public void setBoundsE6(int n, int e, int s, int w) {
	setBounds(w,n,e,s);
    }
  
    public int getLatitudeSpanE6() {
	return getLatitudeSpan();
    }

    public int getLongitudeSpanE6() {
	return getLongitudeSpan();
    }
  
    public void extendTo(Coordinate v) {
	int h = v.getLat(), lon = v.getLon();
	// An empty box collapses to the point itself. Otherwise each edge grows by plain min/max, so
	// the box never wraps across ±180 degrees. Example: N10e6 S0 E10e6 W0 extended to lat 20e6,
	// lon -5e6 becomes N20e6, W-5e6.
	if (empty) {
	    south = north = h;
	    west = east = lon;
	}
	else {
	    west = Math.min(west, lon);
	    south = Math.min(south, h);
	    east = Math.max(east, lon);
	    north = Math.max(north, h);
	}
	empty = false;
    }
  
    /**
     * Returns the fractional position of the GeoPoint within the bounds
     * rectangle. The two numbers will be between 0 and 1, assuming the 
     * GeoPoint lies within the bounds rectangle.
     *  
     * @param latitude Latitude of the GeoPoint to check
     * @param longitude Longitude of the GeoPoint to check
     * @return A PointF whose x and y indicate where the GeoPoint lies
     */
    public PointF toFraction(int latitude, int longitude, PointF target) {
	if(target == null) { target = new PointF(); }
	// x runs 0 at west to 1 at east, and y runs 0 at north to 1 at south. Example: for N10e6 with
	// span 10e6, lat 2.5e6 gives y=0.75. A zero span divides floats, so it yields Infinity or NaN
	// rather than throwing.
	float lat = (float)(north - latitude) / getLatitudeSpanE6();
	float lon = 1 - ((float)(east - longitude) / getLongitudeSpanE6());
	target.set(lon, lat);
	return target;
    }
    
    public PointF toMercatorFraction(int latitude, int longitude, PointF target) {
	if(target == null) { target = new PointF(); }
	// y is measured in projected Mercator space so that equal fractions are equal screen
	// distances. x stays linear because Mercator x is linear in longitude.
	float lat = (float)((MercatorProjection.latitudeToY(north/1E6) - MercatorProjection.latitudeToY(latitude/1E6)) /
			  (MercatorProjection.latitudeToY(north/1E6) - MercatorProjection.latitudeToY(south/1E6)));
	float lon = 1 - ((float)(east - longitude) / getLongitudeSpanE6());
	target.set(lon, lat);
	return target;
    }
    
  
    /**
     * Calculates and returns the coordinates for the point on the map
     * that corresponds to the input fractions. Essentially, calculates
     * the latitude/longitude for the point which is p% below the
     * top boundary and q% right of the left boundary. 
     *
     * @param q Fraction to the right of the left boundary.
     * @param p Fraction below top boundary.
     * @param target the point to fill in, or null to create a new one
     * @return the point for the given fractions
     */
    public GeoPoint toGeoPoint(float q, float p, GeoPoint target) {
	// Inverse of toFraction: q=0 is the west edge and p=0 is the north edge. A non-null target is
	// filled in and returned.
	int lat = (int) (north - (getLatitudeSpanE6() * p));
	int lon = (int) (west + (getLongitudeSpanE6() * q));
	while(lat > 90500000) { lat -= 90500000; }
	while(lat < -90500000) { lat += 90500000; }
	while(lon > 180000000) { lon -= 180000000; }
	while(lon < -180000000) { lon += 180000000; }
	
	if(target == null) { target = new GeoPoint(); }
	target.setLatLonE6(lat, lon);
	return target;
    }
    
    /**
     * Like {@link #toGeoPoint(float, float, GeoPoint)}, but in Mercator projection.
     * Always returns a new point.
     */
    public GeoPoint toMercatorGeoPoint(float q, float p, GeoPoint target) {
	// p is measured from north, so (1 - p) is the share up from south. p=0 gives north and p=1
	// gives south.
	int lat = (int) (MercatorProjection.yToLatitude(MercatorProjection.latitudeToY(south/1E6) + 
						       (1.0f - p) * (MercatorProjection.latitudeToY(north/1E6) - MercatorProjection.latitudeToY(south/1E6))) * 1E6);
	int lon = (int) (west + (getLongitudeSpanE6() * q));
	while(lat > 90500000) { lat -= 90500000; }
	while(lat < -90500000) { lat += 90500000; }
	while(lon > 180000000) { lon -= 180000000; }
	while(lon < -180000000) { lon += 180000000; }
	
	return new GeoPoint(lat,lon);
    }
  
    public void scale(float factor) {
	int nCenter = this.getCenterLat();
	int eCenter = this.getCenterLon();
	
	// Keeps the center and multiplies both spans. Example: factor 2 on a span of 10000000 gives
	// 10000000 on each side of the center. Half spans are truncated, so odd results lose up to 1.
	int halfLatSpan = (int) ((factor*this.getLatitudeSpanE6())/2);
	int halfLonSpan = (int) ((factor*this.getLongitudeSpanE6())/2);
	
	this.setBoundsE6(nCenter+halfLatSpan, eCenter+halfLonSpan,
		       nCenter-halfLatSpan, eCenter-halfLonSpan);
	return;
    }
  
  
    public String toString() {
	return new StringBuffer()
	    .append("N:").append(north).append("; ")
	    .append("E:").append(east).append("; ")
	    .append("S:").append(south).append("; ")
	    .append("W:").append(west).toString();
    }
    
    public GeoPoint clamp(int lat, int lng) {
	// Returns the nearest point inside the box, per axis, as a new GeoPoint with altitude 0.
	return new GeoPoint(Math.max(south, Math.min(north, lat)),
			    Math.max(west, Math.min(east, lng)));

    }
  
    public static BoundingBoxE6 fromPoints(List pois) {
        int minLon = Integer.MAX_VALUE;
        int minLat = Integer.MAX_VALUE;
        int maxLon = Integer.MIN_VALUE;
        int maxLat = Integer.MIN_VALUE;
        for (Iterator iter = pois.iterator(); iter.hasNext();) {
            final GeoPoint point = (GeoPoint) iter.next();
            final int lat =  point.getLatitudeE6();
            final int lon =  point.getLongitudeE6();

            minLon = Math.min(minLon, lon);
            minLat = Math.min(minLat, lat);
            maxLon = Math.max(maxLon, lon);
            maxLat = Math.max(maxLat, lat);
        }
          return new BoundingBoxE6(maxLat, maxLon, minLat, minLon);
    }
  
    public boolean contains(Coordinate coord) {
	return contains(coord.getLat(), coord.getLon());
    }
  
    public boolean contains(int coordLatE6, int coordLonE6) {
        // Edges are inclusive, and longitude is compared without wrapping.
        return coordLatE6 >= south
        && coordLatE6 <= north
        && coordLonE6 <= east
        && coordLonE6 >= west;
    }
  
  
    public boolean intersects(Box r) {
	int n = north, w = west, s = south, e = east;
	int sn = r.getNorth(), sw = r.getWest(), ss = r.getSouth(), se = r.getEast();
	  
	// Strict comparisons mean boxes that only share an edge do not intersect, although contains
	// treats edges as inside.
	return w < se &&
	    sw < e &&
	    n > ss &&
	    sn > s;
    }
  
    public List getCorners() {
        List<Coordinate> cornerList = new ArrayList<Coordinate>(4);
        // Corners are ordered clockwise starting at north-west: NW, NE, SE, SW.
        cornerList.add(new GeoPoint(north, west));
        cornerList.add(new GeoPoint(north, east));
        cornerList.add(new GeoPoint(south, east));
        cornerList.add(new GeoPoint(south, west));
        return cornerList;
    }
  
    // PARCELABLE 
  
    public static final Parcelable.Creator CREATOR = new BoundingBoxE6Creator();
  
    /**
     * Adds no fields of its own, so parceling is left entirely to Rect.
     */
    protected BoundingBoxE6(Parcel in) {
	super(in);
    }
  
    public void writeToParcel(Parcel out, int flags) {
	super.writeToParcel(out,flags);
    }
  
    public int describeContents() {
	return 0;
    }
  
}
