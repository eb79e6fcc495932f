package com.ralvaza.taktracker.domain.units;

import java.util.Locale;

/**
 * An angle in degrees, minutes and seconds; the sign is carried by the degrees (-0 below one
 * degree).
 */
public final class DMS {
    public static final DmsFactory Companion = new DmsFactory(null);

    private final double degrees;
    private final int minutes;
    private final double seconds;

    public DMS(double degrees, int minutes, double seconds) {
        this.degrees = degrees;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public String toString() {
        // Locale.US keeps '.' as the decimal mark. E.g. degrees -12, minutes 5, seconds 3.2 gives
        // -12° 05' 03.200".
        return String.format(Locale.US, "%.0f° %02d' %06.3f\"", degrees, minutes, seconds);
    }
}
