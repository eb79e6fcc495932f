package com.ralvaza.taktracker.app;

import android.app.ProgressDialog;

/**
 * The settings screen and its progress dialog, for an enrollment started there.
 */
public final class EnrollmentState {
    final ConnectionSettingsActivity activity;
    final ProgressDialog progressDialog;

    EnrollmentState(ConnectionSettingsActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
