/*
 * A click handler that only launches the settings screen. It does not reopen the enrollment
 * dialog, so what happens after settings is left to the activity's result handling.
 */
package com.ralvaza.taktracker.app.enrollment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralvaza.taktracker.app.ConnectionSettingsActivity;
import com.ralvaza.taktracker.app.TakTrackerActivity;

/**
 * Negative "Advanced" button: opens connection settings, and the activity receives the result
 * under its SETTINGS_REQUEST_CODE.
 */
final class OpenSettingsListener implements DialogInterface.OnClickListener {
    final Activity activity;

    OpenSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent(activity,
                ConnectionSettingsActivity.class);
        // The result is delivered back to this same activity, so it must be the one that showed
        // the dialog.
        activity.startActivityForResult(settingsIntent, TakTrackerActivity.SETTINGS_REQUEST_CODE);
    }
}
