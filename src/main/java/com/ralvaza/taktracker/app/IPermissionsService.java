package com.ralvaza.taktracker.app;

import android.app.Activity;
import android.content.Context;

public interface IPermissionsService {
    PermissionsServiceCompanion Companion = PermissionsServiceCompanion.companion;

    boolean hasGpsPermission(Context context);

    void requestGpsPermission(Activity activity, int requestCode);

    boolean hasStoragePermission(Context context);

    void requestStoragePermission(Activity activity, int requestCode);
}
