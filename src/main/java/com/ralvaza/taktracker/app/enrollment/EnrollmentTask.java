/*
 * A thread that runs one enrollment off the UI thread with the values taken from the dialog. It
 * keeps those values with the progress dialog so that EnrollmentCallbacks and its runnables can
 * reach them.
 */
package com.ralvaza.taktracker.app.enrollment;

import android.app.Activity;
import android.app.ProgressDialog;

final class EnrollmentTask extends Thread {
    final String server;
    final String port;
    final Activity activity;
    final String username;
    final String password;
    final ProgressDialog progressDialog;

    EnrollmentTask(Activity activity, String serverAddress, String port, String username, String password, ProgressDialog progressDialog) {
        this.activity = activity;
        this.server = serverAddress;
        this.port = port;
        this.username = username;
        this.password = password;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {

        CertificateEnrollment certEnrollment = new CertificateEnrollment(activity);
        // Passing true skips the embedded trust store.
        certEnrollment.enroll(server, port, username, password, true,
                new EnrollmentCallbacks(this));
    }
}
