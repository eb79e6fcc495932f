/*
 * Cycles the compass format on a click: the activity's unit settings become a copy whose compass
 * format is advanced with next, the copy is saved through the context settings helper, and the
 * current location is redrawn.
 */
package com.ralvaza.taktracker.app;

import android.view.View;

import com.ralvaza.taktracker.domain.units.ConversionsKt;

final class CompassFormatClickListener implements View.OnClickListener {
    final TakTrackerActivity activity;

    CompassFormatClickListener(TakTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the compass format moves to its next value.
        this.activity.setUnitSettings(this.activity.getUnitSettings().copy(this.activity.getUnitSettings().getCoordinateFormat(), this.activity.getUnitSettings().getAltitudeFormat(), this.activity.getUnitSettings().getSpeedFormat(), ConversionsKt.next(this.activity.getUnitSettings().getCompassFormat()), this.activity.getUnitSettings().getHeadingFormat()));
        // Saves the value just assigned, so the stored and in-memory settings are the same object.
        ContextSettingsKt.setUnitSettings(this.activity, this.activity.getUnitSettings());
        // Redraws using the location already held by the activity.
        this.activity.showLocation(this.activity.getLocation());
    }
}
