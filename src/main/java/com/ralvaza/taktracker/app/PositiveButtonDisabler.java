/*
 * Disables the positive button of an alert dialog as soon as the dialog appears, so the dialog
 * opens with that button turned off.
 */
package com.ralvaza.taktracker.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

final class PositiveButtonDisabler implements DialogInterface.OnShowListener {
    final AlertDialog dialog;

    PositiveButtonDisabler(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface it) {
        // getButton only returns a button once the dialog
        // is shown.
        Button button = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setEnabled(false);
    }
}
