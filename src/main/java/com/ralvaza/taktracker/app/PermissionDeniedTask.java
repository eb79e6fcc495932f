/*
 * A Runnable that, when run, writes the fixed text "Permission denied." into the activity's GPS
 * status view.
 */
package com.ralvaza.taktracker.app;

import android.widget.TextView;

import gov.tak.taktracker.R;

// permission denied handler

final class PermissionDeniedTask implements Runnable {
    final TakTrackerActivity activity;

    PermissionDeniedTask(TakTrackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The view is found through the activity's cached lookup on each run.
        TextView gpsStatusText = (TextView) this.activity._$_findCachedViewById(R.id.gpsStatusText);
        gpsStatusText.setText("Permission denied.");
    }
}
