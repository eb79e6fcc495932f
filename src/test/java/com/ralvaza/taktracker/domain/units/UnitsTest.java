/*
 * Checks how ConversionsKt.next steps through the coordinate, distance, speed and compass formats.
 * It also checks the DMS text for negative values.
 */
package com.ralvaza.taktracker.domain.units;

import static org.junit.Assert.assertEquals;

import com.atakmap.coremap.conversions.CoordinateFormat;
import com.atakmap.coremap.conversions.Span;

import org.junit.Test;

public class UnitsTest {
    @Test
    public void nextCyclesThroughEachReadoutsFormats() {
        assertEquals(CoordinateFormat.MGRS, ConversionsKt.next(CoordinateFormat.DMS));
        assertEquals(CoordinateFormat.DMS, ConversionsKt.next(CoordinateFormat.MGRS));
        assertEquals(Span.FOOT, ConversionsKt.next(Span.METER));
        assertEquals(Span.METER, ConversionsKt.next(Span.FOOT));
        // KILOMETER maps to METER, but METER and FOOT only cycle between each other.
        assertEquals(Span.METER, ConversionsKt.next(Span.KILOMETER));
        SpeedFormat speed = SpeedFormat.MPS;
        // Four steps from MPS pass through KPH, FPS and MPH and return to MPS.
        for (SpeedFormat expected : new SpeedFormat[]{SpeedFormat.KPH, SpeedFormat.FPS, SpeedFormat.MPH, SpeedFormat.MPS}) {
            assertEquals(expected, speed = ConversionsKt.next(speed));
        }
        assertEquals(CompassFormat.TRUE, ConversionsKt.next(CompassFormat.MAG));
        assertEquals(CompassFormat.MAG, ConversionsKt.next(CompassFormat.TRUE));
    }

    @Test
    public void dmsOfANegativeValueCarriesTheSignOnTheDegrees() {
        // 111.4676° = 111° 28.056' = 111° 28' 3.36"
        assertEquals("-111° 28' 03.360\"", DMS.Companion.fromDD(-111.4676).toString());
        // Degrees of zero still carry the minus sign, so the sign does not come from the integer
        // degrees alone.
        assertEquals("-0° 30' 00.000\"", DMS.Companion.fromDD(-0.5).toString());
    }
}
