/*
 * Lists the speed units a readout can show, each with a numeric value and a label. companion is a
 * SpeedFormatLookup.
 */
package com.ralvaza.taktracker.domain.units;

public enum SpeedFormat {
    MPS(0, "m/s"),
    KPH(1, "kph"),
    FPS(2, "fps"),
    MPH(3, "mph");

    public static final SpeedFormatLookup companion = new SpeedFormatLookup(null);

    /**
     * Kept apart from the ordinal, so reordering the constants does not change a value. The values
     * now run 0 to 3 in declaration order.
     */
    private final int value;
    private final String label;

    SpeedFormat(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public final int getValue() {
        return value;
    }

    public final String getLabel() {
        return label;
    }
}
