/*
 * Applies a progress report on the UI thread; the max is set before the step so the bar reads step
 * out of total, e.g. 3 of 6 shows half.
 */
package com.ralvaza.taktracker.app.enrollment;

class ProgressUpdateRunnable implements Runnable {
    final EnrollmentCallbacks callbacks;
    final int total;
    final int step;

    ProgressUpdateRunnable(EnrollmentCallbacks enrollmentCallbacks, int total,
            int step) {
        this.callbacks = enrollmentCallbacks;
        this.total = total;
        this.step = step;
    }

    @Override
    public void run() {
        callbacks.task.progressDialog.setMax(total);
        callbacks.task.progressDialog.setProgress(step);
    }
}
