package com.ralvaza.taktracker.app;

import android.view.View;

import com.ralvaza.taktracker.domain.units.ConversionsKt;
import com.ralvaza.taktracker.domain.units.UnitSettings;

final class SettingThreeClickListener implements View.OnClickListener {
    final TakTrackerActivity activity;

    SettingThreeClickListener(TakTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The mask 29 leaves only the second argument set, so only the second format moves to its
        // next value.
        this.activity.setUnitSettings(UnitSettings.copy$default(this.activity.getUnitSettings(), null, ConversionsKt.next(this.activity.getUnitSettings().getSecondFormat()), null, null, null, 29, null));
        // Stores the settings, then redraws the location in the new format.
        ContextSettingsKt.setUnitSettings(this.activity, this.activity.getUnitSettings());
        TakTrackerActivity activity = this.activity;
        TakTrackerActivity.displayLocationOf(activity, activity.getLocation());
    }
}
