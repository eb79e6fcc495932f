package com.ralvaza.taktracker.app;

import android.view.View;

import com.ralvaza.taktracker.domain.units.ConversionsKt;
import com.ralvaza.taktracker.domain.units.UnitSettings;

final class SettingFourClickListener implements View.OnClickListener {
    final TakTrackerActivity activity;

    SettingFourClickListener(TakTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The mask 27 leaves only the third argument set, so only the third format moves to its
        // next value.
        this.activity.setUnitSettings(UnitSettings.copy$default(this.activity.getUnitSettings(), null, null, ConversionsKt.next(this.activity.getUnitSettings().getThirdFormat()), null, null, 27, null));
        // Stores the settings, then redraws the location in the new format.
        ContextSettingsKt.setUnitSettings(this.activity, this.activity.getUnitSettings());
        TakTrackerActivity activity = this.activity;
        TakTrackerActivity.displayLocationOf(activity, activity.getLocation());
    }
}
