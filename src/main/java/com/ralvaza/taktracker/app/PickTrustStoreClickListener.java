package com.ralvaza.taktracker.app;

import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, k = 3, d1 = {"\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;", "kotlin.jvm.PlatformType", "onClick"}
)
final class PickTrustStoreClickListener implements OnClickListener {
   PickTrustStoreClickListener(ConnectionSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      if (IPermissionsService.Companion.getInstance().hasStoragePermission(this.activity)) {
         FileChooserDialog chooser = new FileChooserDialog();
         Uri uri = Uri.parse("file:///sdcard/");
         Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(\"file:///sdcard/\")");
         chooser.openFile(this.activity, uri, "application/x-pkcs12", ConnectionSettingsActivity.Companion.getTrustStoreRequestCode());
      } else {
         IPermissionsService.Companion.getInstance().requestStoragePermission(this.activity, ConnectionSettingsActivity.Companion.getTrustStoreRequestCode());
      }

   }

   final ConnectionSettingsActivity activity;
}
