/*
 * Feeds service broadcasts into an open chat screen: incoming messages are added to its adapter,
 * and status broadcasts change the screen's title to match the server link.
 */
package com.ralvaza.taktracker.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.TextView
import gov.tak.taktracker.R
import com.ralvaza.taktracker.device.CommsStatus
import com.ralvaza.taktracker.domain.ChatMessage

class ChatReceiver(activity: ChatActivity): BroadcastReceiver() {
    val activity = activity

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (action == TakTrackerService.ACTION_INCOMING_CHAT) {
            // A missing message extra gives null, which is logged and then skipped instead of
            // added.
            val message = intent!!.getParcelableExtra<ChatMessage>("message")
            activity.logger.debug("got $message")
            if (message != null) {
                activity.chatAdapter.addMessage(message)
            }
        } else if (action == TakTrackerService.ACTION_STATUS) {
            val serverStatus = intent!!.getSerializableExtra("serverStatus") as CommsStatus
            // Any server status other than DISCONNECTED or ERROR shows the normal room title.
            val title = when (serverStatus) {
                CommsStatus.DISCONNECTED -> "Disconnected"
                CommsStatus.ERROR -> "Error"
                else -> "All Chat Rooms"
            }
            val titleText = activity.findViewById<TextView>(R.id.chat_title)
            titleText.text = title
        }
    }
}
