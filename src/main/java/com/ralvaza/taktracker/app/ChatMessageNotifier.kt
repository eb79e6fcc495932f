/*
 * Turns each incoming chat message into a notification and a local broadcast. The class is itself
 * a function over ChatMessage, so it can be handed over wherever a message callback is expected.
 * The unread count it keeps on the service goes out with every broadcast.
 */
package com.ralvaza.taktracker.app

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import com.ralvaza.taktracker.domain.ChatMessage
import com.ralvaza.taktracker.getLocalBCM
import gov.tak.taktracker.R

class ChatMessageNotifier (private val service: TakTrackerService) : (ChatMessage) -> Unit {
    override fun invoke(message: ChatMessage) {
        notifyChatMessage(message)
    }

    fun notifyChatMessage(message: ChatMessage) {
        // Counting and notifying happen only while the chat screen is hidden; when it is visible
        // an unread count of 2 stays 2.
        if (!service.isChatVisible) {
            service.unreadMessages = service.unreadMessages + 1

            val notification =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Notification.Builder(service)
                } else {
                    // From Android 8 on, the builder takes a channel id; the older constructor
                    // takes none.
                    Notification.Builder(service, "com.ralvaza.taktracker")
                }

            notification.setContentTitle(service.getString(R.string.notification_title))
                .setContentText("New chat message: ${message.sender}:${message.text}")
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getActivity(
                        service, 0, Intent(service, ChatActivity::class.java), 0
                    )
                )
                .setLargeIcon(BitmapFactory.decodeResource(service.resources, R.drawable.tak_eagle))
                .setSmallIcon(R.drawable.chat)

            val nm = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // One fixed id makes each new message replace the previous notification.
            nm.notify(TakTrackerService.CHAT_NOTIFICATION_ID, notification.build())
        }
        // This is sent whether or not a notification was shown, so an open chat screen still gets
        // the message and listeners see the current unread total.
        val intent =
            Intent(TakTrackerService.ACTION_INCOMING_CHAT).putExtra("message", message)
                .putExtra("unread_messages", service.unreadMessages)
        getLocalBCM(service).sendBroadcast(intent)
    }
}
