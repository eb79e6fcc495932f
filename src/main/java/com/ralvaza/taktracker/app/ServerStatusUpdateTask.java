/*
 * A Runnable whose statuses, message, context and receiver are fixed at construction; when run it
 * writes both status lines into the activity held by the receiver. The comms line gets either the
 * message or the status description, and the GPS line gets the location status description in both
 * branches.
 */
package com.ralvaza.taktracker.app;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvaza.taktracker.device.CommsStatus;
import com.ralvaza.taktracker.device.LocationStatus;

import gov.tak.taktracker.R;

import kotlin.text.StringsKt;

// show comms and location status; a comms error with a message shows that message in red

final class ServerStatusUpdateTask implements Runnable {
    /**
     * Used only to resolve colour resources.
     */
    final Context context;
    final LocationStatus locationStatus;
    final CommsStatus serverStatus;
    final String serverMessage;
    /**
     * Only its activity field is read, to look up the text views.
     */
    final StatusReceiver receiver;

    ServerStatusUpdateTask(StatusReceiver receiver, CommsStatus serverStatus, String serverMessage, Context context, LocationStatus locationStatus) {
        this.receiver = receiver;
        this.serverStatus = serverStatus;
        this.serverMessage = serverMessage;
        this.context = context;
        this.locationStatus = locationStatus;
    }

    @Override
    public final void run() {
        TextView serverStatusText;
        TextView gpsStatusText;
        if (this.serverStatus == CommsStatus.ERROR) {
            // An ERROR status with a null or blank message, such as "  ", falls through to the
            // branch below and shows the status description in blue.
            if (!(this.serverMessage == null || StringsKt.isBlank(this.serverMessage))) {
                serverStatusText = (TextView) this.receiver.activity._$_findCachedViewById(R.id.serverStatusText);
                serverStatusText.setText(this.serverMessage);
                serverStatusText.setTextColor(ContextCompat.getColor(this.context, R.color.atakRed));
                gpsStatusText = (TextView) this.receiver.activity._$_findCachedViewById(R.id.gpsStatusText);
                gpsStatusText.setText(this.locationStatus.getDescription());
                // Returns early so the branch below does not overwrite the message and its colour.
                return;
            }
        }
        serverStatusText = (TextView) this.receiver.activity._$_findCachedViewById(R.id.serverStatusText);
        serverStatusText.setText(this.serverStatus.getDescription());
        // Blue is set again on every non-message update, so an earlier red error line does not
        // stay red.
        serverStatusText.setTextColor(ContextCompat.getColor(this.context, R.color.atakBlue));
        gpsStatusText = (TextView) this.receiver.activity._$_findCachedViewById(R.id.gpsStatusText);
        gpsStatusText.setText(this.locationStatus.getDescription());
    }
}
