/*
 * Interface for a north-oriented rectangle held as four integer edges. It can grow to include
 * coordinates, clamp them, and test containment and intersection.
 */
package fendedor.geom;

import android.os.Parcelable;

import java.util.List;

/**
 * Represents a bounding box of points. A box is oriented to north.
 */
public interface Box extends Parcelable {
    /**
     * Arguments run west, north, east, south, not clockwise from north.
     */
    public void setBounds(int w, int n, int e, int s);
    public void extendTo(Coordinate loc);
    public boolean isEmpty();
    public void reset();
    public List getCorners();
    public boolean contains(Coordinate loc);
    public Coordinate clampTo(Coordinate center);
    public int getCenterLat();
    public int getCenterLon();
    public int getNorth();
    public int getEast();
    public int getSouth();
    public int getWest();
    public int getLatitudeSpan();
    public int getLongitudeSpan();
    public void setNorth(int v);
    public void setEast(int v);
    public void setSouth(int v);
    public void setWest(int v);
    public boolean intersects(Box r);
}
