package com.ralvaza.taktracker.app;

import android.content.DialogInterface;

/**
 * Negative button: the dialog closes itself and nothing else happens.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
    static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
