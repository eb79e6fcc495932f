package com.ralvaza.taktracker.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public final class FileChooserDialog {
    /**
     * Opens the system document picker for openable files of the MIME type; the result comes back
     * in onActivityResult under the request code.
     */
    public final void openFile(Activity activity, Uri pickerInitialUri, String mimeType, int requestCode) {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT").addCategory("android.intent.category.OPENABLE").setType(mimeType);
        // EXTRA_INITIAL_URI exists only from API 26, so older devices open the picker at its
        // default place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("android.provider.extra.INITIAL_URI", pickerInitialUri);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    public FileChooserDialog() {
    }
}
