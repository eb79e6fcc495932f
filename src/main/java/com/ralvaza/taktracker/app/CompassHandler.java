/*
 * Turns compass sensor values into the heading text on the activity. invoke casts the argument to
 * a float array for updateCompass, which normalises the first value to degrees, skips small
 * changes, converts to true north when that format is chosen, and writes a whole-degree bearing.
 */
package com.ralvaza.taktracker.app;

import android.widget.TextView;

import com.ralvaza.taktracker.domain.units.CompassFormat;
import com.ralvaza.taktracker.domain.units.ConversionsKt;

import gov.tak.taktracker.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// handle updates to compass sensor

final class CompassHandler extends Lambda implements Function1 {
    final TakTrackerActivity activity;

    CompassHandler(TakTrackerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        updateCompass((float[]) o);
        return Unit.INSTANCE;
    }

    public final void updateCompass(float[] values) {
        // Math.toDegrees treats values[0] as radians; adding 360 before the modulo maps negatives
        // into [0, 360), e.g. -90 becomes 270.
        double heading = (Math.toDegrees(values[0]) + 360.0d) % 360.0d;
        // only redraw when the heading moved more than 3 degrees
        if (Math.abs(heading - this.activity.getLastHeading()) > 3.0d) {
            double bearing;
            // Any format other than TRUE shows the magnetic heading unchanged.
            if (this.activity.getUnitSettings().getCompassFormat() != CompassFormat.TRUE) {
                bearing = heading;
            } else {
                bearing = TakUtilsKt.convertFromMagneticToTrue(ConversionsKt.toGeoPoint(this.activity.getLocation()), heading);
            }
            TextView compassText = (TextView) this.activity._$_findCachedViewById(R.id.compassText);
            // The cast truncates toward zero, so 271.9 is shown as 271.
            compassText.setText(String.valueOf((int) bearing));
            // The stored value is the magnetic heading, not the converted bearing, so the
            // threshold always compares magnetic readings.
            this.activity.setLastHeading(heading);
        }
    }
}
