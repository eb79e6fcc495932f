/*
 * Wraps an AlertDialog's show call as a Runnable so that showEnrollmentDialog can post it to the
 * UI thread.
 */
package com.ralvaza.taktracker.app.enrollment;

import android.app.AlertDialog;

final class DialogShowRunnable implements Runnable {
    final AlertDialog dialog;

    DialogShowRunnable(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
    }
}
