package com.ralvaza.taktracker.app;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import gov.tak.taktracker.R;

import com.ralvaza.taktracker.domain.ChatMessage;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, k = 3, d1 = {"\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012\u000e\u0010\u0002\u001a\n \u0004*\u0004\u0018\u00010\u00030\u0003H\n\u00a2\u0006\u0002\b\u0005"}, d2 = {"<anonymous>", "", "it", "Landroid/view/View;", "kotlin.jvm.PlatformType", "onClick"}
)
final class SendClickListener implements OnClickListener {
   SendClickListener(ChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      TakTrackerService svc = this.activity.getService();
      if (svc != null) {
         EditText inputEditText = (EditText)this.activity._$_findCachedViewById(R.id.inputEditText);
         Intrinsics.checkNotNullExpressionValue(inputEditText, "inputEditText");
         String msg = inputEditText.getText().toString();
         inputEditText.setText("");
         String callsign = svc.getPrefs().getCallsign();
         if (callsign == null) {
            callsign = "";
         }

         String deviceId = ContextSettingsKt.getDeviceId(this.activity);
         // Fall back to the device id when no callsign is set
         if (StringsKt.isBlank(callsign)) {
            callsign = deviceId;
         }

         ChatMessage m = ChatMessage.Companion.create(msg, callsign, deviceId);
         svc.sendMessage(m);
         this.activity.getChatAdapter().addMessage(m);
      }

   }

   final ChatActivity activity;
}
