/*
 * Connects one enrollment run to its EnrollmentTask's UI. Progress and errors are forwarded to the
 * UI thread through runnables that update or cancel the task's progress dialog. Completion builds
 * a certificate and connection settings from the task's credentials, saves them through the
 * settings service, notifies the activity and then dismisses the dialog.
 */
package com.ralvaza.taktracker.app.enrollment;

import com.ralvaza.taktracker.app.TakTrackerActivity;
import com.ralvaza.taktracker.app.ISettingsService;
import com.ralvaza.taktracker.domain.ConnectionSettings;
import com.ralvaza.taktracker.domain.TakCertificate;

import java.io.File;

class EnrollmentCallbacks implements EnrollmentListener {
    final EnrollmentTask task;

    EnrollmentCallbacks(EnrollmentTask enrollmentTask) {
        this.task = enrollmentTask;
    }

    @Override
    public void onComplete(File caFile, File certFile, String enrollmentId) {

        // A null CA result or a failed store cancels the progress dialog and reopens the dialog.
        final boolean success = caFile != null && certFile != null && enrollmentId != null;
        if (!success) {
            task.progressDialog.cancel();
            CertificateEnrollment.showEnrollmentDialog(task.activity);
            return;
        }

        // The enrollment id fills both identifier arguments, and the paths point at the cache
        // files written by storeCertificates.
        final TakCertificate newCert = new TakCertificate(enrollmentId, enrollmentId,
                certFile.getAbsolutePath(), caFile.getAbsolutePath());

        // The first argument drops any '@' suffix from the username, while the later username
        // argument keeps it, only trimmed.
        final ConnectionSettings newConnectionSettings = new ConnectionSettings(
                CertificateEnrollment.extractUsername(task.username),
                CertificateEnrollment.trimValue(task.server), 8089, true, newCert, false, "",
                "", "Cyan", "Team Member",
                CertificateEnrollment.trimValue(task.username), CertificateEnrollment.trimValue(task.password), task.port);
        newConnectionSettings.initialize();
        ISettingsService.Companion.getInstance().setConnectionSettings(task.activity, newConnectionSettings);

        ((TakTrackerActivity) task.activity).onConnectionSettingsSaved();

        ((TakTrackerActivity) task.activity).onCertificateEnrolled();

        // Runs last, so the dialog closes only after the settings are saved and the activity has
        // been notified.
        task.activity.runOnUiThread(new DismissProgressRunnable(this));
    }

    @Override
    public void onError(String error) {
        task.activity.runOnUiThread(new ErrorToastRunnable(this, error));
    }

    @Override
    public void onProgress(int step, int total) {
        task.activity.runOnUiThread(new ProgressUpdateRunnable(this, total, step));
    }
}
