// Stand-in for the map SDK's coordinate format (the SDK is not served): the formats this app shows.
package com.atakmap.coremap.conversions;

public enum CoordinateFormat {
    MGRS(0, "MGRS"),
    DMS(1, "DMS");

    private final int value;
    private final String displayName;

    CoordinateFormat(int value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    public int getValue() {
        return value;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The format stored under value, or null when there is none. */
    public static CoordinateFormat find(int value) {
        for (CoordinateFormat format : values()) {
            if (format.value == value) {
                return format;
            }
        }
        return null;
    }
}
