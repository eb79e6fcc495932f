package fendedor.geom;

import static org.junit.Assert.*;

import org.junit.Test;

public class GeoPointTest {

    /** R = 6378137 m, so one degree of arc is 2 * pi * R / 360 = 111319.49 m. */
    @Test
    public void geoPointDistanceBearingDestination() {
        GeoPoint origin = new GeoPoint(0, 0);
        // One degree of longitude on the equator is 111319.49 m; the distance comes back truncated
        // to whole metres.
        assertEquals(111319, origin.distanceTo(new GeoPoint(0, 1000000)));
        // Coincident points where the acos argument rounds to 1.0000000000000002: NaN, cast to 0.
        GeoPoint p = new GeoPoint(1234567, 90000000);
        assertEquals(0, p.distanceTo(new GeoPoint(p)));
        // Due west: atan2 gives -90, mapped to 270.
        assertEquals(270f, origin.bearingTo(new GeoPoint(0, -1000000)), 1e-4);
        // 20 degrees of arc due east from lon 170 lands on lon 190, not wrapped (within the
        // float precision of E6 * 0.017453292F).
        Coordinate d = new GeoPoint(0, 170000000).destination(6378137 * Math.toRadians(20), 90);
        assertEquals(0, d.getLat());
        // Allows 10 microdegrees for the float rounding named above.
        assertEquals(190000000, d.getLon(), 10);
    }

    @Test
    public void coordIsPlanar() {
        Coord c = new Coord(100, 200);
        // A 6-8-10 right triangle, so the distance is exact.
        assertEquals(10, c.distanceTo(new Coord(106, 208)));
        // 0.1 degree in microdegrees: the squares pass the int range.
        assertEquals(100000, new Coord(0, 0).distanceTo(new Coord(0, 100000)));
        // Counterclockwise from east.
        assertEquals(-135f, new Coord(0, 0).bearingTo(new Coord(-1, -1)), 1e-4);
        // Each axis shift is distance * coefficient: 10 * (sqrt(2) / 2) = 7.07.
        assertEquals(new Coord(107, 193), c.destination(10, 45));
        // A near-zero coefficient leaves its axis unshifted.
        assertEquals(new Coord(110, 200), c.destination(10, 90));
    }

    @Test
    public void parseAndPrint() {
        GeoPoint p = new GeoPoint(12500000, -3250000, 100);
        // Decimal degrees are read into E6 integers, and the third field is altitude.
        assertEquals(p, GeoPoint.fromStringWithSeparator("12.5;-3.25;100", ';'));
        assertEquals(new GeoPoint(12500000, -3250000), GeoPoint.fromStringWithSeparator("12.5;-3.25", ';'));
        assertEquals(p, GeoPoint.fromStringSwapped("-3.25,12.5,100", ','));
        // toString writes the raw E6 integers, which fromCsv reads back.
        assertEquals("12500000,-3250000,100", p.toString());
        assertEquals(p, GeoPoint.fromCsv(p.toString()));
        assertEquals(p, p.clone());
        assertEquals("12.5,-3.25,100", p.toPrintString());
        assertEquals("-3.25,12.5,100", p.toLonLatString());
    }
}
