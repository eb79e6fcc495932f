/*
 * Round-trips Coord, GeoPoint and BoundingBoxE6 through an Android Parcel under Robolectric.
 * Points are compared with equals; boxes are compared by their text form and empty flag.
 */
package fendedor.geom;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static Object roundTrip(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(p, 0);
        // The position must be rewound to 0 before reading, or readParcelable would start after
        // the written data.
        parcel.setDataPosition(0);
        return parcel.readParcelable(ParcelTest.class.getClassLoader());
    }

    @Test
    public void roundTrips() {
        Coord c = new Coord(-3250000, 12500000);
        c.setAlt(7);
        assertEquals(c, roundTrip(c));
        GeoPoint p = new GeoPoint(12500000, -3250000, 100);
        assertEquals(p, roundTrip(p));
        BoundingBoxE6 box = new BoundingBoxE6(10000000, 20000000, -5000000, -1000000);
        BoundingBoxE6 back = (BoundingBoxE6) roundTrip(box);
        // Boxes are compared through toString, so all four edges must survive the trip.
        assertEquals(box.toString(), back.toString());
        assertFalse(back.isEmpty());
        // An empty box is still empty after the round trip, not a box at 0,0.
        assertTrue(((BoundingBoxE6) roundTrip(new BoundingBoxE6())).isEmpty());
    }
}
