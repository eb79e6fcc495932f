/*
 * Posted to the UI thread after a successful enrollment: closes the task's progress dialog, then
 * tells the activity, which must be a TakTrackerActivity, that the dialog is gone.
 */
package com.ralvaza.taktracker.app.enrollment;

import com.ralvaza.taktracker.app.TakTrackerActivity;

class DismissProgressRunnable implements Runnable {
    final EnrollmentCallbacks callbacks;

    DismissProgressRunnable(EnrollmentCallbacks enrollmentCallbacks) {
        this.callbacks = enrollmentCallbacks;
    }

    @Override
    public void run() {
        callbacks.task.progressDialog.dismiss();
        ((TakTrackerActivity) callbacks.task.activity).onEnrollmentDialogDismissed();
    }
}
