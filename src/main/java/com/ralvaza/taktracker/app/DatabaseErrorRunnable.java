/*
 * When run, shows an alert on the connection settings screen that reads "database error: "
 * followed by the exception's message.
 */
package com.ralvaza.taktracker.app;

import com.ralvaza.taktracker.TakExtensionsKt;
import com.ralvaza.taktracker.data.TakDatabaseException;

final class DatabaseErrorRunnable implements Runnable {
    final ConnectionSettingsActivity activity;
    final TakDatabaseException error;

    DatabaseErrorRunnable(ConnectionSettingsActivity activity, TakDatabaseException error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void run() {
        TakExtensionsKt.alert(this.activity, "database error: " + this.error.getMessage()).show();
    }
}
