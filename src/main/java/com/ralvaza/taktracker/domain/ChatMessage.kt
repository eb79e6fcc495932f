/*
 * Holds one chat message, incoming or outgoing, and carries it through a Parcel field by field.
 * The companion gives Android the CREATOR it needs to rebuild the message. create builds a message
 * typed on this device. @JvmOverloads lets Java callers leave out isIncoming, which then defaults
 * to incoming.
 */
package com.ralvaza.taktracker.domain

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import java.util.UUID

/**
 * One chat message; written to a Parcel in the order ChatMessageCreator reads it.
 */
data class ChatMessage @JvmOverloads constructor(
    val text: String,
    val messageId: String,
    val conversationId: String,
    val conversationName: String,
    val timestamp: Date,
    val sentTime: Date,
    val senderUid: String,
    val sender: String,
    val isIncoming: Boolean = true
) : Parcelable {

    /**
     * Fields are written in constructor order. Any change here must be made in
     * ChatMessageCreator's reads too, or every later field reads the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(messageId)
        dest.writeString(conversationId)
        dest.writeString(conversationName)
        // Dates go as Serializable objects, not as millisecond longs.
        dest.writeSerializable(timestamp)
        dest.writeSerializable(sentTime)
        dest.writeString(senderUid)
        dest.writeString(sender)
        // Parcel here has no boolean write, so the flag goes as 1 or 0.
        dest.writeInt(if (isIncoming) 1 else 0)
    }

    /**
     * No file descriptors are carried, so this is 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ChatMessageCreator()

        /**
         * A new outgoing message from this device to "All Chat Rooms", sent now.
         */
        fun create(text: String, callsign: String, uid: String): ChatMessage {
            // One Date serves as both timestamp and sentTime, so the two are equal. The message id
            // is a fresh random UUID, and isIncoming is false.
            val now = Date()
            return ChatMessage(
                text, UUID.randomUUID().toString(), "All Chat Rooms", "All Chat Rooms",
                now, now, uid, callsign, false
            )
        }
    }
}
