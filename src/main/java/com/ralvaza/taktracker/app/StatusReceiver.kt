/*
 * Keeps the main tracker screen in step with the service. Status broadcasts carry the server and
 * location state, an optional location, the unread chat count and the emergency type; chat
 * broadcasts carry only the unread count. Invalidating the options menu makes it redraw with new
 * emergency or unread values.
 */
package com.ralvaza.taktracker.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralvaza.taktracker.device.CommsStatus
import com.ralvaza.taktracker.device.LocationStatus
import com.ralvaza.taktracker.domain.EmergencyType
import com.ralvaza.taktracker.domain.Location

class StatusReceiver(activity: TakTrackerActivity): BroadcastReceiver() {
    @JvmField val activity = activity

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        if (action == TakTrackerService.ACTION_STATUS) {
            val serverStatus = intent!!.getSerializableExtra("serverStatus") as CommsStatus
            val statusMessage = intent.getStringExtra("message")
            val locationStatus = intent.getSerializableExtra("locationStatus") as LocationStatus
            // With no location extra, the last location stays and is not shown again.
            val location = intent.getParcelableExtra("location") as Location?
            val unreadCount = intent.getIntExtra("unread_messages", 0)
            val emergency = intent.getSerializableExtra("emergency") as EmergencyType
            // The menu is rebuilt only when the emergency type has changed, not on every status
            // broadcast.
            if (emergency != activity.emergency) {
                activity.emergency = emergency
                activity.invalidateOptionsMenu()
            }
            // ServerStatusUpdateTask gets this receiver plus the status values and runs on the
            // activity's UI thread.
            activity.runOnUiThread(ServerStatusUpdateTask(this, serverStatus, statusMessage, context, locationStatus))
            if (location != null) {
                activity.updateLocation(location)
            }
            activity.logger.debug("got status: $serverStatus, $locationStatus, $location, '$statusMessage'")
            if (location != null) {
                activity.showLocation(location)
            }
            // A missing unread extra defaults to 0, so a status without it resets the count: 3
            // becomes 0 and the menu is redrawn.
            if (unreadCount != activity.unreadMessages) {
                activity.unreadMessages = unreadCount
                activity.invalidateOptionsMenu()
            }
        } else if (action == TakTrackerService.ACTION_INCOMING_CHAT) {
            val unreadMessageCount = intent!!.getIntExtra("unread_messages", 0)
            activity.unreadMessages = unreadMessageCount
            activity.invalidateOptionsMenu()
        }
    }
}
