package fendedor.geom;

import android.os.Parcel;
import android.os.Parcelable;

public class GeoPointCreator implements Parcelable.Creator<GeoPoint> {

    /**
     * GeoPoint's Parcel constructor is private, so the fields Coord wrote (lon, lat, alt) are
     * read here and handed to the public constructor, which takes latitude first.
     */
    public GeoPoint createFromParcel(Parcel in) {
        // These three reads must stay in the writer's order. Latitude and longitude are both ints,
        // so swapped reads would still run and quietly give wrong positions.
        int lon = in.readInt();
        int lat = in.readInt();
        int alt = in.readInt();
        return new GeoPoint(lat, lon, alt);
    }

    public GeoPoint[] newArray(int size) {
        return new GeoPoint[size];
    }
}
