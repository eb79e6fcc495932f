/*
 * Contract for a mutable point with integer longitude, latitude and altitude. Units of distance
 * and bearing depend on the implementing class.
 */
package fendedor.geom;

import android.os.Parcelable;

public interface Coordinate extends Parcelable {
	public int getLon();
	public int getLat();
	public int getAlt();
	public void setLon(int lon0);
	public int distanceTo(Coordinate pt);
	public float bearingTo(Coordinate v);
	public void setLat(int lat0);
	public void setAlt(int alt0);
	public void setLonLat(int lon0, int lat0);
	public Coordinate destination(double distanceInMeters, float bearingInDegrees);
    public String toPrintString();
}
