/*
 * Cycles the altitude unit on a click: the activity's unit settings are replaced by a copy whose
 * altitude format is advanced with next, that copy is saved through the context settings helper,
 * and the current location is redrawn.
 */
package com.ralvaza.taktracker.app;

import android.view.View;

import com.ralvaza.taktracker.domain.units.ConversionsKt;

final class AltitudeFormatClickListener implements View.OnClickListener {
    final TakTrackerActivity activity;

    AltitudeFormatClickListener(TakTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the altitude format moves to its next value.
        this.activity.setUnitSettings(this.activity.getUnitSettings().copy(this.activity.getUnitSettings().getCoordinateFormat(), ConversionsKt.next(this.activity.getUnitSettings().getAltitudeFormat()), this.activity.getUnitSettings().getSpeedFormat(), this.activity.getUnitSettings().getCompassFormat(), this.activity.getUnitSettings().getHeadingFormat()));
        // Saves the value just assigned, read back from the activity, so the in-memory and stored
        // settings match.
        ContextSettingsKt.setUnitSettings(this.activity, this.activity.getUnitSettings());
        // Redraws with the location the activity already holds, so the change shows without new
        // location input.
        this.activity.showLocation(this.activity.getLocation());
    }
}
