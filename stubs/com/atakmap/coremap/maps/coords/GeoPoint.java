// Stand-in for the map SDK's geographic point (the SDK is not served): degrees and metres.
package com.atakmap.coremap.maps.coords;

public final class GeoPoint {
    private final double latitude;
    private final double longitude;
    private final double altitude;

    public GeoPoint(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }
}
