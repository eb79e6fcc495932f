/*
 * A geographic point with latitude and longitude stored in microdegrees (degrees × 1e6) in Coord's
 * integer fields. Constructors and setLatLonE6 take latitude first, the opposite of Coord.
 * Distance, bearing and destination use spherical formulas with radius 6378137 m instead of
 * Coord's planar math. Static parsers build points from degree or microdegree text, and toString
 * prints lat,lon,alt in the same form that fromCsv reads back.
 */
package fendedor.geom;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generic, reasonably lightweight geo-coordinate class. 
 */
public class GeoPoint extends Coord implements Parcelable, Cloneable {
    
    /**
     * Sends Coord's planar computeDestination to the spherical version, so both destination and
     * computeDestination give a great-circle GeoPoint.
     */
    public Coord computeDestination(double distanceInMeters, float bearingInDegrees) {
        return computeDestinationPoint(distanceInMeters, bearingInDegrees);
    }

    public Coordinate destination(double distanceInMeters, float bearingInDegrees) {
        return computeDestinationPoint(distanceInMeters, bearingInDegrees);
    }

    // ===========================================================
    // Constructors
    // ===========================================================

    public GeoPoint() {
	// blank geo point
    }	

    public GeoPoint(final int aLatitudeE6, final int aLongitudeE6) {
        // Swaps into Coord's (lon, lat) constructor order.
        super(aLongitudeE6, aLatitudeE6);
    }
    
    public GeoPoint(final int aLatitudeE6, final int aLongitudeE6, final int aAlt) {
        this(aLatitudeE6, aLongitudeE6);
        setAlt(aAlt);
    }

    public GeoPoint(final double aLatitude, final double aLongitude) {
        // Degrees become microdegrees by truncating toward zero, so 12.3456789 becomes 12345678.
        this((int) (aLatitude * 1E6), (int) (aLongitude * 1E6));
    }

    public GeoPoint(final double aLatitude, final double aLongitude, final double aAlt) {
        this(aLatitude, aLongitude);
        // Altitude is truncated to int without scaling.
        setAlt((int) aAlt);
    }
    
    public GeoPoint(final Location aLocation) {
        // Takes latitude, longitude and altitude from the Location; the altitude fraction is
        // dropped.
        this(aLocation.getLatitude(), aLocation.getLongitude(), aLocation.getAltitude());
    }
    
    public GeoPoint(final GeoPoint aGeoPoint) {
        this(aGeoPoint.lat, aGeoPoint.lon, aGeoPoint.alt);
    }

    
    /**
     * Parses "lat<delim>lon[<delim>alt]" in degrees, with altitude truncated and not scaled. For
     * example "48.5,2.25,100" with ',' gives lat 48500000, lon 2250000, alt 100. A missing
     * delimiter makes substring throw StringIndexOutOfBoundsException, and bad numbers throw
     * NumberFormatException.
     */
    public static GeoPoint fromStringWithSeparator(String str, char delim) {
        int delim1 = str.indexOf(delim);
        int delim2 = str.indexOf(delim, delim1 + 1);
        GeoPoint point;
        if (delim2 == -1) {
            point = new GeoPoint(
        	    (int) (Double.parseDouble(str.substring(0, delim1)) * 1E6), 
        	    (int) (Double.parseDouble(str.substring(delim1 + 1, str.length())) * 1E6));
        }
        else {
            point = new GeoPoint(
        	    (int) (Double.parseDouble(str.substring(0, delim1)) * 1E6), 
        	    (int) (Double.parseDouble(str.substring(delim1 + 1, delim2)) * 1E6), 
        	    (int) (Double.parseDouble(str.substring(delim2 + 1, str.length()))));
        }
        return point;
    }
    
    /**
     * Same as fromStringWithSeparator but longitude comes first: "2.25;48.5" with ';' gives lat
     * 48500000, lon 2250000.
     */
    public static GeoPoint fromStringSwapped(String str, char delim) {
        int delim1 = str.indexOf(delim);
        int delim2 = str.indexOf(delim, delim1 + 1);
        GeoPoint point;
        if (delim2 == -1) {
            point = new GeoPoint(
        	    (int) (Double.parseDouble(str.substring(delim1 + 1, str.length())) * 1E6), 
        	    (int) (Double.parseDouble(str.substring(0, delim1)) * 1E6));
        }
        else {
            point = new GeoPoint(
        	    (int) (Double.parseDouble(str.substring(delim1 + 1, delim2)) * 1E6), 
        	    (int) (Double.parseDouble(str.substring(0, delim1)) * 1E6), 
        	    (int) (Double.parseDouble(str.substring(delim2 + 1, str.length()))));
        }
        return point;
    }
    
    /**
     * Values are already integer microdegrees in lat,lon[,alt] order, the format toString writes,
     * so toString output parses back to an equal point. A decimal point in any field makes
     * parseInt throw.
     */
    public static GeoPoint fromCsv(String latLonAlt) {
    	int delim1 = latLonAlt.indexOf(',');
    	int delim2 = latLonAlt.indexOf(',', delim1 + 1);
        GeoPoint point;
        if (delim2 == -1) {
        	point = new GeoPoint(
        			Integer.parseInt(latLonAlt.substring(0, delim1)), 
        			Integer.parseInt(latLonAlt.substring(delim1 + 1, latLonAlt.length())));
        }
        else {
            point = new GeoPoint(
        	    Integer.parseInt(latLonAlt.substring(0, delim1)), 
        	    Integer.parseInt(latLonAlt.substring(delim1 + 1, delim2)), 
        	    Integer.parseInt(latLonAlt.substring(delim2 + 1, latLonAlt.length())));
        }
        return point;
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public int getLongitudeE6() {
        return lon;
    }

    public int getLatitudeE6() {
        return lat;
    }
    
    public int getAltitude() {
       	return alt;
    }

    public void setLongitudeE6(final int aLongitudeE6) {
        lon = aLongitudeE6;
    }
    
    public void setLatitudeE6(final int aLatitudeE6) {
        lat = aLatitudeE6;
    }
    
    public void setAltitude(final int aAlt) {
       	alt = aAlt;
    }
    
    /**
     * Latitude first, unlike Coord.setLonLat.
     */
    public void setLatLonE6(final int aLatitudeE6, final int aLongitudeE6) {
    	lat = aLatitudeE6;
    	lon = aLongitudeE6;
    }

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================

    @Override
    public Object clone() {
        // Builds a new GeoPoint directly instead of calling super.clone, keeping altitude.
        return new GeoPoint(lat, lon, alt);
    }
    
    @Override
    public String toString() {
        return new StringBuilder()
        	.append(lat).append(',')
        	.append(lon).append(',')
        	.append(alt)
        	.toString();
    }
    
    @Override
    public boolean equals(Object aObject) {
    	if (aObject == null) {
    		return false;
    	}
    	
    	if (aObject == this) {
    		return true;
    	}
    	
    	// The getClass check means a GeoPoint is never equal to a Coord holding the same values.
    	if (aObject.getClass() != this.getClass()) {
    		return false;
    	}
        final GeoPoint other = (GeoPoint) aObject;
        return other.lat == this.lat 
        && other.lon == this.lon
        && other.alt == this.alt;
    }
    
    @Override
    public int hashCode() {
        // Uses different multipliers than Coord but the same three fields as equals, so equal
        // points still hash alike. Overflow just wraps.
        int result = lon * 17 + lat;
        result = result * 37 + alt;
        return result;
    }

    /*
     * Parcelable 
     */
    
    private GeoPoint(Parcel in) {
        // Reads lon, lat, alt through Coord, matching the inherited writeToParcel.
        super(in);
    }

    public static final Parcelable.Creator CREATOR = new GeoPointCreator();

    public int describeContents() {
        return 0;
    }
    
    
    // ===========================================================
    // OVERRIDES
    // ===========================================================
    
    /**
     * Computes the great circle distance between this GeoPoint
     * and the given GeoPoint using the spherical law of cosines.
     *
     * @param pt The endpoint of the vector you want to measure
     * @return The wrap-around distance between this GeoPoint and pt in meters.
     */
    public int distanceTo(Coordinate pt) {
		// Convert lat/long to radians
		double lat1 = lat * 0.017453292F / 1E6;
		double long1 = lon * 0.017453292F / 1E6;
		// The product is converted from degrees to radians; altitude plays no part in the
		// distance.
		double lat2 = pt.getLat() * 0.017453292F / 1E6;
		double long2 = pt.getLon() * 0.017453292F / 1E6;
	
		// Cosines and sines of latitudes and longitudes
		double cosLat1 = Math.cos(lat1);
		double cosLat2 = Math.cos(lat2);
		double cosLong1 = Math.cos(long1);
		double cosLong2 = Math.cos(long2);	   
		double sinLat1 = Math.sin(lat1);
		double sinLat2 = Math.sin(lat2);
		double sinLong1 = Math.sin(long1);
		double sinLong2 = Math.sin(long2);
	   
		// Set up the x, y, and z coords
		double  x = ((cosLong1*cosLat1*cosLat2*cosLong2) +  
				 (cosLat1*sinLong1*cosLat2*sinLong2) +  
				 (sinLat1*sinLat2));
		// Scale everything up by the radius of the earth in meters
		double coordPlaneDist = 6378137.0 * Math.acos(x);
		
		// Truncated meters. Two equator points one degree apart give about 0.017453 rad × 6378137
		// ≈ 111319.
		return (int)(coordPlaneDist);
    }
    
    public float bearingTo(Coordinate pt) {
    	double theLat = Math.toRadians(this.lat / 1E6);
    	double theLon = Math.toRadians(this.lon / 1E6);
    	double thatLat = Math.toRadians(pt.getLat() / 1E6);
    	double thatLon = Math.toRadians(pt.getLon() / 1E6);
    	
    	double y = Math.sin(thatLon - theLon) * Math.cos(thatLat);
    	double x = Math.cos(theLat) * Math.sin(thatLat) - Math.sin(theLat)
    	           * Math.cos(thatLat) * Math.cos(thatLon - theLon);
    	// Initial great-circle bearing, clockwise from north.
    	double brng = Math.atan2(y, x);
    	// Adding 360 before the modulo maps atan2's -180..180 into 0..360. Due east along the
    	// equator gives 90, and due west gives 270.
    	return (float)((Math.toDegrees(brng) + 360) % 360);
     }
    
    public GeoPoint computeDestinationPoint(double distanceInMeters, float bearingInDegrees) {
        double earthMeanRadius = 6378137;
        double destLatRadians;
        double destLonRadians;
        double brngRad = bearingInDegrees * 0.017453292F;
        // Angular distance in radians, found by dividing the arc length by the sphere radius.
        double distFrac = distanceInMeters / (earthMeanRadius);

        // The average radius for the Earth are 6371, 6378 (equatorial) and 6357 (poles) kilometers.
        
        double thisLat = this.getLatitudeE6() * 0.017453292F / 1E6;
        double thisLon = this.getLongitudeE6() * 0.017453292F / 1E6;
                
        double cosLat = Math.cos(thisLat);
        double sinLat = Math.sin(thisLat);
                
        destLatRadians = Math.asin(sinLat * Math.cos(distFrac) + cosLat * Math.sin(distFrac) * Math.cos(brngRad));
        // From (0,0) heading 90 for 111319 m, the sine of the lat term is 0, so lat stays 0 and
        // lon gains the angular distance of about one degree.
        destLonRadians = thisLon + Math.atan2(Math.sin(brngRad) * Math.sin(distFrac) * cosLat, Math.cos(distFrac) - sinLat * Math.sin(destLatRadians));

        // Dividing by the constant turns radians into degrees, and the double constructor then
        // truncates to microdegrees. Altitude is not carried over.
        return new GeoPoint(
        		destLatRadians / 0.01745329238474369,
        		destLonRadians / 0.01745329238474369);
    }

    public String toPrintString() {
        // Prints degrees for lat and lon with the integer altitude: lat 48500000, lon 2250000, alt
        // 100 becomes "48.5,2.25,100".
        return lat / 1E6 + "," + lon / 1E6 + "," + alt;
    }
    
    public String toLonLatString() {
      // Same as toPrintString but with longitude before latitude.
      return lon / 1E6 + "," + lat / 1E6 + "," + alt;
    }
}
