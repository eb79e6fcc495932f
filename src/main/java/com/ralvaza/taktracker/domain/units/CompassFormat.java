package com.ralvaza.taktracker.domain.units;

/**
 * Whether a bearing is shown from magnetic or from true north.
 */
public enum CompassFormat {
    /**
     * The label is the suffix after a bearing: 90 reads as 90°M or 90°T.
     */
    MAG(0, "°M"),
    TRUE(1, "°T");

    public static final CompassFormatLookup companion = new CompassFormatLookup(null);

    private final int value;
    private final String label;

    CompassFormat(int value, String label) {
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
