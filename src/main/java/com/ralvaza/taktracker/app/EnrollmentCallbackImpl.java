package com.ralvaza.taktracker.app;

import com.ralvaza.taktracker.app.enrollment.EnrollmentListener;

import java.io.File;

/**
 * Hands enrollment results to the settings screen on its UI thread.
 */
final class EnrollmentCallbackImpl implements EnrollmentListener {
    final EnrollmentThread enrollmentThread;

    EnrollmentCallbackImpl(EnrollmentThread enrollmentThread) {
        this.enrollmentThread = enrollmentThread;
    }

    @Override
    public void onProgress(int completed, int total) {
        enrollmentThread.state.activity.runOnUiThread(new UpdateProgressRunnable(this, total, completed));
    }

    @Override
    public void onComplete(File caFile, File certFile, String enrollmentId) {
        enrollmentThread.state.activity.runOnUiThread(new ImportCertificateRunnable(this, caFile, certFile, enrollmentId));
    }

    @Override
    public void onError(String error) {
        enrollmentThread.state.activity.runOnUiThread(new ShowToastRunnable(this, error));
    }
}
