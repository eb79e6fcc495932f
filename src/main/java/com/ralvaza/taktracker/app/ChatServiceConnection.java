package com.ralvaza.taktracker.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.Editable;
import android.widget.Button;
import android.widget.EditText;

import gov.tak.taktracker.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 4, 1}, bv = {1, 0, 3}, k = 1, d1 = {"\0\u001f\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u001c\u0010\u0002\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u00052\b\u0010\u0006\u001a\u0004\u0018\u00010\u0007H\u0016J\u0012\u0010\b\u001a\u00020\u00032\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005H\u0016\u00a8\u0006\t"}, d2 = {"com/ralvaza/taktracker/app/ChatActivity$connection$1", "Landroid/content/ServiceConnection;", "onServiceConnected", "", "name", "Landroid/content/ComponentName;", "iBinder", "Landroid/os/IBinder;", "onServiceDisconnected", "taktracker-4.7.0-42621d11_release"}
)
public final class ChatServiceConnection implements ServiceConnection {
   final ChatActivity activity;

   ChatServiceConnection(ChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder iBinder) {
      this.activity.getLogger().info("iBinder connected");
      TakTrackerService.LocalBinder binder;
      if (iBinder instanceof TakTrackerService.LocalBinder) {
         binder = (TakTrackerService.LocalBinder)iBinder;
      } else {
         binder = null;
      }

      TakTrackerService svc = null;
      if (binder != null) {
         svc = binder.getService();
      }

      this.activity.setService(svc);
      Button sendButton = (Button)this.activity._$_findCachedViewById(R.id.sendButton);
      Intrinsics.checkNotNullExpressionValue(sendButton, "sendButton");
      EditText inputEditText = (EditText)this.activity._$_findCachedViewById(R.id.inputEditText);
      Intrinsics.checkNotNullExpressionValue(inputEditText, "inputEditText");
      Editable text = inputEditText.getText();
      CharSequence input;
      if (text != null) {
         input = text;
      } else {
         input = "";
      }

      sendButton.setEnabled(input.length() != 0);
      if (svc != null) {
         this.activity.refresh(svc.getChatService().getMessages());
         svc.setChatVisible(this.activity.getListening());
      }

   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      this.activity.getLogger().info("service disconnected");
      this.activity.setService(null);
      Button sendButton = (Button)this.activity._$_findCachedViewById(R.id.sendButton);
      Intrinsics.checkNotNullExpressionValue(sendButton, "sendButton");
      sendButton.setEnabled(false);
   }
}
