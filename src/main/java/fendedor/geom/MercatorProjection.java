package fendedor.geom;

/**
 * Spherical Mercator y for a latitude in degrees (the inverse Gudermannian), and back.
 */
public class MercatorProjection {

    public static double latitudeToY(double latitude) {
        // Equator 0 gives 0. Toward ±90 degrees the result grows very large.
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    public static double yToLatitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(y)));
    }
}
