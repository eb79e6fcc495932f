/*
 * Shows the chat screen: a message list backed by a ChatArrayAdapter, an input field and a send
 * button, all tied to the tracker service. onCreate wires the views, registers a local broadcast
 * receiver for the incoming-chat and status actions, and binds the service; onDestroy unregisters
 * and unbinds. onResume and onPause toggle the listening flag and tell the service whether chat is
 * visible, but only once the service reference has been set. refresh replaces the list contents
 * with the messages it is given.
 */
package com.ralvaza.taktracker.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;


import com.ralvaza.taktracker.TakExtensionsKt;

import gov.tak.taktracker.R;

import java.util.HashMap;
import java.util.List;

public final class ChatActivity extends AppCompatActivity {
    private HashMap _$_findViewCache;
    private final AndroidLogger logger;
    /**
     * Null until binding completes, so every use must check for null first.
     */
    private TakTrackerService service;
    /**
     * True between onResume and onPause, false otherwise.
     */
    private boolean listening;
    private final ChatServiceConnection connection;
    private final ChatReceiver receiver;
    public ChatArrayAdapter chatAdapter;

    public final AndroidLogger getLogger() {
        return this.logger;
    }

    public final void setService(TakTrackerService service) {
        this.service = service;
    }

    public final TakTrackerService getService() {
        return this.service;
    }

    public final void setListening(boolean listening) {
        this.listening = listening;
    }

    public final boolean getListening() {
        return this.listening;
    }

    public final void setChatAdapter(ChatArrayAdapter chatAdapter) {
        this.chatAdapter = chatAdapter;
    }

    public final ChatArrayAdapter getChatAdapter() {
        return this.chatAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_chat);
        this.chatAdapter = new ChatArrayAdapter(this);
        Button sendButton = (Button)this._$_findCachedViewById(R.id.sendButton);
        // Send starts disabled, and nothing in this method enables it again.
        sendButton.setEnabled(false);
        ((EditText)this._$_findCachedViewById(R.id.inputEditText)).addTextChangedListener(new ChatInputWatcher(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        ListView messageListView = (ListView)this._$_findCachedViewById(R.id.messageListView);
        messageListView.setAdapter(this.chatAdapter);
        LocalBroadcastManager manager = TakExtensionsKt.getLocalBCM(this);
        IntentFilter filter = new IntentFilter(TakTrackerService.Companion.getActionIncomingChat());
        filter.addAction(TakTrackerService.Companion.getActionStatus());
        // The receiver is registered through the local broadcast manager, so onDestroy must
        // unregister it through the same manager.
        manager.registerReceiver(this.receiver, filter);
        // BIND_AUTO_CREATE starts the service if it is not running;
        // the connection sets the service field once bound.
        this.bindService(new Intent(this, TakTrackerService.class), this.connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // This undoes the register and bind from onCreate using the same receiver and connection
        // instances. unbindService throws IllegalArgumentException for a connection that was never
        // bound.
        TakExtensionsKt.getLocalBCM(this).unregisterReceiver(this.receiver);
        this.unbindService(this.connection);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        this.listening = false;
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        TakTrackerService service = this.service;
        if (service != null) {
            service.setChatVisible(false);
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        this.listening = true;
        TakTrackerService service = this.service;
        if (service != null) {
            service.setChatVisible(true);
        }

        super.onResume();
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public final void refresh(List messages) {
        // Clearing first makes the list show exactly the given messages, not the old list with the
        // new messages added to it.
        this.chatAdapter.clear();
        this.chatAdapter.addMessages(messages);
    }

    // Looks up a view by id once and caches it for later calls.
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // An id with no matching view is stored as null, which reads back as null, so that id is
        // looked up again on every call.
        View view = (View)this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * These are built in the constructor so they exist before onCreate, and the same objects are
     * passed to both bind and unbind, and to both register and unregister.
     */
    public ChatActivity() {
        this.logger = new AndroidLogger(ChatActivity.class.getSimpleName());
        this.connection = new ChatServiceConnection(this);
        this.receiver = new ChatReceiver(this);
    }
}
