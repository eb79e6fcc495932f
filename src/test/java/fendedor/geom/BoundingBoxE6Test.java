/*
 * Tests BoundingBoxE6, whose constructor takes north, east, south and west in microdegrees. It
 * covers growing from empty and from points, edge-inclusive contains versus strict intersects,
 * clamping, corner order, scaling about the centre, and linear and Mercator conversion between
 * positions and fractions of the box.
 */
package fendedor.geom;

import static org.junit.Assert.*;

import android.graphics.PointF;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundingBoxE6Test {

    /** N 10, E 20, S 0, W 0 degrees. */
    private final BoundingBoxE6 box = new BoundingBoxE6(10000000, 20000000, 0, 0);

    @Test
    public void extendFromEmptyAndFromPoints() {
        BoundingBoxE6 b = new BoundingBoxE6();
        // An empty box collapses to the first point instead of growing from 0,0.
        b.extendTo(new GeoPoint(5000000, 7000000));
        // The second point extends the box south to -1000000 and east to 10000000, while north
        // stays 5000000 and west stays 7000000.
        b.extendTo(new GeoPoint(-1000000, 10000000));
        String expected = "N:5000000; E:10000000; S:-1000000; W:7000000";
        assertEquals(expected, b.toString());
        assertEquals(expected, BoundingBoxE6.fromPoints(Arrays.asList(
                new GeoPoint(5000000, 7000000), new GeoPoint(-1000000, 10000000))).toString());
    }

    @Test
    public void containsEdgesButIntersectsStrictly() {
        assertTrue(box.contains(0, 0));
        assertTrue(box.contains(new GeoPoint(10000000, 20000000)));
        // A latitude one microdegree above the north edge is outside.
        assertFalse(box.contains(10000001, 5));
        assertFalse(box.contains(new GeoPoint(5000000, -1)));
        // Boxes that only share the east edge at 20000000 do not intersect; overlapping by one
        // microdegree does.
        assertFalse(box.intersects(new BoundingBoxE6(10000000, 30000000, 0, 20000000)));
        assertTrue(box.intersects(new BoundingBoxE6(10000000, 30000000, 0, 19999999)));
    }

    @Test
    public void clampScaleCorners() {
        // Latitude 15000000 is clamped to the north edge and longitude -5000000 to the west edge.
        assertEquals(new GeoPoint(10000000, 0), box.clamp(15000000, -5000000));
        // Corners come in the order NW, NE, SE, SW.
        assertEquals(Arrays.asList(new GeoPoint(10000000, 0), new GeoPoint(10000000, 20000000),
                new GeoPoint(0, 20000000), new GeoPoint(0, 0)), box.getCorners());
        // Height goes from 10 to 20 degrees and width from 20 to 40, both about the centre (5,
        // 10). For example, north becomes 5 + 10 = 15.
        box.scale(2);
        assertEquals("N:15000000; E:30000000; S:-5000000; W:-10000000", box.toString());
        assertEquals(new GeoPoint(5000000, 10000000), box.getCenter());
    }

    @Test
    public void fractionsAndBack() {
        PointF f = box.toFraction(2500000, 5000000, null);
        // x = 5000000 / 20000000 = 0.25. y is measured down from the north edge: (10000000 -
        // 2500000) / 10000000 = 0.75.
        assertEquals(new PointF(0.25f, 0.75f), f);
        GeoPoint target = new GeoPoint();
        // A target that is passed in is filled and returned.
        assertSame(target, box.toGeoPoint(f.x, f.y, target));
        assertEquals(new GeoPoint(2500000, 5000000), target);
        // The code's own wrap: lat 100 loses 90.5, lon 200 loses 180.
        assertEquals(new GeoPoint(9500000, 20000000), box.toGeoPoint(10, -9, null));
    }

    /** Mercator y = ln(tan(45 + lat / 2)): ln(2 + sqrt 3) at 60, ln(sqrt 3) at 30. */
    @Test
    public void mercatorFractionsAndBack() {
        BoundingBoxE6 b = new BoundingBoxE6(60000000, 20000000, -60000000, 0);
        // y30 is ln(sqrt 3) written as ln 3 / 2.
        double y60 = Math.log(2 + Math.sqrt(3)), y30 = Math.log(3) / 2;
        PointF f = b.toMercatorFraction(30000000, 5000000, null);
        // The box spans ±60, so its Mercator height is 2 * y60. The fraction is measured from the
        // north edge: (y60 - y30) / (2 * y60).
        assertEquals((y60 - y30) / (2 * y60), f.y, 1e-6);
        assertEquals(0.25f, f.x, 0);
        GeoPoint back = b.toMercatorGeoPoint(f.x, f.y, null);
        // A tolerance of 10 microdegrees allows for float rounding on the way back.
        assertEquals(30000000, back.getLatitudeE6(), 10);
        assertEquals(5000000, back.getLongitudeE6());
    }
}
