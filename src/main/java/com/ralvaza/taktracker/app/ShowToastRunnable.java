package com.ralvaza.taktracker.app;

import android.widget.Toast;

import kotlin.Metadata;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, k = 3, d1 = {"\0\b\n\0\n\u0002\u0010\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"}, d2 = {"<anonymous>", "", "run"}
)
final class ShowToastRunnable implements Runnable {
   ShowToastRunnable(EnrollmentCallbackImpl outer, String message) {
      this.outer = outer;
      this.message = message;
   }

   @Override
   public final void run() {
      this.outer.enrollmentThread.state.progressDialog.cancel();
      Toast.makeText(this.outer.enrollmentThread.state.activity, this.message, Toast.LENGTH_LONG).show();
   }

   final EnrollmentCallbackImpl outer;
   final String message;
}
