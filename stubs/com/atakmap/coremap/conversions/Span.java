// Stand-in for the map SDK's length units (the SDK is not served).
package com.atakmap.coremap.conversions;

public enum Span {
    METER(0, "m"),
    KILOMETER(1, "km"),
    MILE(2, "mi"),
    NAUTICALMILE(3, "nm"),
    FOOT(4, "ft"),
    YARD(5, "yd");

    private final int value;
    private final String abbrev;

    Span(int value, String abbrev) {
        this.value = value;
        this.abbrev = abbrev;
    }

    public int getValue() {
        return value;
    }

    public String getAbbrev() {
        return abbrev;
    }

    /** The unit stored under value, or null when there is none. */
    public static Span findFromValue(int value) {
        for (Span span : values()) {
            if (span.value == value) {
                return span;
            }
        }
        return null;
    }
}
