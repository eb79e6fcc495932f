/*
 * Cycles the coordinate format on a click: the activity's unit settings are replaced by a copy
 * with the next coordinate format, that copy is saved through the context settings helper, and the
 * location already held by the activity is redrawn.
 */
package com.ralvaza.taktracker.app;

import android.view.View;

import com.ralvaza.taktracker.domain.units.ConversionsKt;

// unit setting changes

final class CoordinateFormatClickListener implements View.OnClickListener {
    final TakTrackerActivity activity;

    CoordinateFormatClickListener(TakTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the coordinate format moves to its next value; the other fields are kept.
        this.activity.setUnitSettings(this.activity.getUnitSettings().copy(ConversionsKt.next(this.activity.getUnitSettings().getCoordinateFormat()), this.activity.getUnitSettings().getAltitudeFormat(), this.activity.getUnitSettings().getSpeedFormat(), this.activity.getUnitSettings().getCompassFormat(), this.activity.getUnitSettings().getHeadingFormat()));
        // Saves the settings just assigned, so stored and in-memory values agree.
        ContextSettingsKt.setUnitSettings(this.activity, this.activity.getUnitSettings());
        // Redraws without new location input, using the activity's current location.
        this.activity.showLocation(this.activity.getLocation());
    }
}
