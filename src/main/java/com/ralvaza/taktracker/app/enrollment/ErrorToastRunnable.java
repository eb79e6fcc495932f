/*
 * Posted to the UI thread by EnrollmentCallbacks.onError: cancels the progress dialog and shows
 * the error message in a long toast.
 */
package com.ralvaza.taktracker.app.enrollment;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
            final EnrollmentCallbacks callbacks;
            final String error;

    ErrorToastRunnable(EnrollmentCallbacks enrollmentCallbacks, String error) {
        this.callbacks = enrollmentCallbacks;
        this.error = error;
    }

    @Override
    public void run() {
        callbacks.task.progressDialog.cancel();
        Toast.makeText(callbacks.task.activity, error, Toast.LENGTH_LONG).show();
    }
}
