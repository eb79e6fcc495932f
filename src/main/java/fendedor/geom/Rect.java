package fendedor.geom;

import android.os.Parcel;

/**
 * The edges of a north-oriented box and its empty flag. Subclasses supply the operations that
 * depend on the kind of coordinate.
 */
public abstract class Rect implements Box {

    protected int north;
    protected int south;
    protected int east;
    protected int west;
    /** A new box holds no point yet, so its first extendTo collapses it onto that point. */
    protected boolean empty = true;

    public Rect() {
    }

    public Rect(int west, int north, int east, int south) {
        setBounds(west, north, east, south);
    }

    protected Rect(Parcel in) {
        // Read order must match writeToParcel.
        west = in.readInt();
        north = in.readInt();
        east = in.readInt();
        south = in.readInt();
        empty = in.readInt() != 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(west);
        out.writeInt(north);
        out.writeInt(east);
        out.writeInt(south);
        out.writeInt(empty ? 1 : 0);
    }

    /**
     * Takes its arguments in the same order as the four-edge constructor and the parcel.
     */
    public void setBounds(int w, int n, int e, int s) {
        west = w;
        north = n;
        east = e;
        south = s;
        empty = false;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void reset() {
        // Only the flag changes. The old edges stay in place, and the getters return them until
        // they are overwritten.
        empty = true;
    }

    /**
     * Puts the box centre into center and returns it.
     */
    public Coordinate clampTo(Coordinate center) {
        center.setLonLat(getCenterLon(), getCenterLat());
        return center;
    }

    public int getCenterLat() {
        // Integer division truncates toward zero, so north 5 and south 0 give 2, and north -5 and
        // south 0 give -2.
        return (north + south) / 2;
    }

    public int getCenterLon() {
        return (east + west) / 2;
    }

    public int getNorth() {
        return north;
    }

    public int getEast() {
        return east;
    }

    public int getSouth() {
        return south;
    }

    public int getWest() {
        return west;
    }

    public int getLatitudeSpan() {
        return north - south;
    }

    public int getLongitudeSpan() {
        return east - west;
    }

    /**
     * Each single-edge setter clears empty, even if the other edges were never set.
     */
    public void setNorth(int v) {
        north = v;
        empty = false;
    }

    public void setEast(int v) {
        east = v;
        empty = false;
    }

    public void setSouth(int v) {
        south = v;
        empty = false;
    }

    public void setWest(int v) {
        west = v;
        empty = false;
    }
}
