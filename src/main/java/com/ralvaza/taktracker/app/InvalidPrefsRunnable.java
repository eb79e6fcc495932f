/*
 * When run, shows an alert on the connection settings screen that reads "invalid prefs: " followed
 * by the exception's message.
 */
package com.ralvaza.taktracker.app;

import com.ralvaza.taktracker.TakExtensionsKt;

final class InvalidPrefsRunnable implements Runnable {
    final ConnectionSettingsActivity activity;
    final Exception error;

    InvalidPrefsRunnable(ConnectionSettingsActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        TakExtensionsKt.alert(this.activity, "invalid prefs: " + this.error.getMessage()).show();
    }
}
