/*
 * Rebuilds a BoundingBoxE6 from a Parcel through its Parcel constructor, which reads what the box
 * wrote, and makes typed arrays for Parcel arrays.
 */
package fendedor.geom;

import android.os.Parcel;
import android.os.Parcelable;

public class BoundingBoxE6Creator implements Parcelable.Creator<BoundingBoxE6> {

    public BoundingBoxE6 createFromParcel(Parcel in) {
        return new BoundingBoxE6(in);
    }

    public BoundingBoxE6[] newArray(int size) {
        return new BoundingBoxE6[size];
    }
}
