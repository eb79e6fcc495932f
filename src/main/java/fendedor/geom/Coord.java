/*
 * A plain point with integer longitude, latitude and altitude, where distance, bearing and
 * destination are worked out on a flat plane with no unit conversion. Altitude is stored,
 * compared, hashed and parcelled, but none of the geometry uses it. A subclass can override
 * computeDestination, and destination reaches that override because it calls it virtually. Parcel
 * data is always lon, lat, alt, both when written and when read back.
 */
package fendedor.geom;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Generic, lightweight coordinate class. 
 */
public class Coord implements Coordinate {
    
    protected int lon;
    protected int lat;
    protected int alt;

    public Coordinate destination(double distanceInMeters, float bearingInDegrees) {
        return computeDestination(distanceInMeters, bearingInDegrees);
    }

    public Coord() {
	// blank coord point
    }	

    /**
     * Longitude comes first here, so callers that think latitude-first must swap their arguments.
     */
    public Coord(int lon, int lat) {    
        this.lon = lon;
        this.lat = lat;
    }    

    // GETTERS AND SETTERS //
    
    public int getLon() {
        return lon;
    }

    public int getLat() {
        return lat;
    }
    
    public int getAlt() {
	return alt;
    }
    
    public void setLon(int lon) {
        this.lon = lon;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }
    
    public void setAlt(int alt) {
    	this.alt = alt;
    }

    public void setLonLat(int lon, int lat) {
	    this.lon = lon;
	    this.lat = lat;
    }

    /*
     *  METHODS 
     */
    
    public int distanceTo(Coordinate pt) {	
	int ptLon = pt.getLon();
	int ptLat = pt.getLat();
	// Each difference is widened to double before it is squared, so large integer deltas don't
	// overflow. From (0,0) to (3,4) the result is 5, truncated toward zero.
	return (int) Math.sqrt((double) (ptLon - lon) * (ptLon - lon) +
			       (double) (ptLat - lat) * (ptLat - lat));
    }
    
    public float bearingTo(Coordinate pt) {
	int ptLon = pt.getLon();	
	// atan2 of (dLat, dLon) gives an angle measured counterclockwise from the +lon axis, in the
	// range -180..180. A point straight toward +lat gives 90, and one toward -lon gives 180.
	float angle=(float)Math.toDegrees(Math.atan2(pt.getLat()-lat,ptLon-lon));
	return angle;
    }

    // Compute end point from start + distance + bearing
    public Coord computeDestination(double distanceInMeters, float bearingInDegrees) {
	    // Adding 180 and then using cos and -sin maps bearing 0 to a shift of -distance in lat,
	    // and bearing 90 to a shift of +distance in lon. The distance is added straight to the
	    // integer coordinates.
	    bearingInDegrees += 180;
	    final double cosCoefficent = Math.cos(Math.toRadians(bearingInDegrees));
	    final double sinCoefficient = -Math.sin(Math.toRadians(bearingInDegrees));
	    
	    double bothAxisShiftLat = 0;
	    double bothAxisShiftLon = 0;
	    
	    // Near-zero coefficients leave that axis unshifted.
	    if (!Double.isNaN(cosCoefficent) && cosCoefficent != 0 && Math.abs(cosCoefficent) >= .000001) {	
	    	// At bearing 90 the cosine of 270° is only floating residue, below 1e-6, so the 1e-6
	    	// guard drops it and lat stays unchanged.
	    	bothAxisShiftLat = distanceInMeters * cosCoefficent; 
	    } 
	    
	    if (!Double.isNaN(sinCoefficient) && sinCoefficient != 0
	    		&& Math.abs(sinCoefficient) >= .000001) {	
	    	bothAxisShiftLon = distanceInMeters *  sinCoefficient;	    	
	    } 
	    
	    double newPtLon = this.getLon() + bothAxisShiftLon; 
	    double newPtLat = this.getLat() + bothAxisShiftLat;

	    int newPtLonInt = (int)Math.round(newPtLon);
	    int newPtLatInt = (int)Math.round(newPtLat);

	    // Rounding is to the nearest integer, and altitude is not copied, so the new point's alt
	    // is 0.
	    return new Coord(newPtLonInt, newPtLatInt);
    }

    /*
     * OVERRIDES
     */
    
    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal points hash alike.
        int result = 31 + lon;
        result = result * 31 + lat;
        result = result * 31 + alt;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Because getClass is compared, a Coord never equals an instance of a subclass with the
        // same three values.
        if (getClass() != obj.getClass())
            return false;
        Coord other = (Coord) obj;
        if (lon != other.lon)
            return false;
        if (lat != other.lat)
            return false;
        if (alt != other.alt)
        		return false;
        return true;
    }

    @Override
    public String toString() {    
        return lon + "," + lat + "," + alt;
    }
    
    public String toPrintString() {
    	return toString();
    }

    /*
     *  PARCELABLE 
     */

    public static final Parcelable.Creator CREATOR = new CoordCreator();
    /**
     * Reads the fields in the order writeToParcel writes them. Changing either method alone would
     * corrupt the values.
     */
    protected Coord(Parcel in) {
        lon = in.readInt();
        lat = in.readInt();
        alt = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
	    out.writeInt(lon);
	    out.writeInt(lat);
	    out.writeInt(alt);
    }
}
