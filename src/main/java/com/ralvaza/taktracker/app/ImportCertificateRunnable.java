package com.ralvaza.taktracker.app;

import android.text.Editable;
import android.widget.CheckBox;
import android.widget.EditText;

import gov.tak.taktracker.R;

import com.ralvaza.taktracker.domain.TakCertificate;

import java.io.File;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, k = 3, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "run"}
)
final class ImportCertificateRunnable implements Runnable {
   ImportCertificateRunnable(EnrollmentCallbackImpl outer, File keyFile, File certFile, String password) {
      this.outer = outer;
      this.keyFile = keyFile;
      this.certFile = certFile;
      this.password = password;
   }

   @Override
   public final void run() {
      this.outer.enrollmentThread.state.progressDialog.cancel();
      if (this.keyFile != null && this.certFile != null && this.password != null) {
         this.outer.enrollmentThread.state.activity.setUseDefaultCertificates(false);
         this.outer.enrollmentThread.state.activity.setKeyStoreFile(this.outer.enrollmentThread.state.activity.resolvePath(this.keyFile.getAbsolutePath()));
         this.outer.enrollmentThread.state.activity.setCertificateFile(this.outer.enrollmentThread.state.activity.resolvePath(this.certFile.getAbsolutePath()));
         new TakCertificate(this.password, this.password, this.certFile.getAbsolutePath(), this.keyFile.getAbsolutePath());
         CheckBox sslCheckBox = (CheckBox)this.outer.enrollmentThread.state.activity._$_findCachedViewById(R.id.sslCheckBox);
         Intrinsics.checkNotNullExpressionValue(sslCheckBox, "sslCheckBox");
         sslCheckBox.setChecked(true);
         EditText portField = (EditText)this.outer.enrollmentThread.state.activity._$_findCachedViewById(R.id.portField);
         Intrinsics.checkNotNullExpressionValue(portField, "portField");
         Editable port = portField.getText();
         Intrinsics.checkNotNullExpressionValue(port, "portField.text");
         if (port.length() == 0) {
            portField.setText("8089");
         }

         ((EditText)this.outer.enrollmentThread.state.activity._$_findCachedViewById(R.id.certPwField)).setText(this.password);
         ((EditText)this.outer.enrollmentThread.state.activity._$_findCachedViewById(R.id.trustPwField)).setText(this.password);
         this.outer.enrollmentThread.state.activity.setChanged(true);
      }

   }

   final EnrollmentCallbackImpl outer;
   final File keyFile;
   final File certFile;
   final String password;
}
