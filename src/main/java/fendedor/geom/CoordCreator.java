/*
 * Rebuilds a Coord from a Parcel through its Parcel constructor, and makes typed arrays of the
 * requested size.
 */
package fendedor.geom;

import android.os.Parcel;
import android.os.Parcelable;

public class CoordCreator implements Parcelable.Creator<Coord> {

    public Coord createFromParcel(Parcel in) {
        return new Coord(in);
    }

    public Coord[] newArray(int size) {
        return new Coord[size];
    }
}
