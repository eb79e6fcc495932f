/*
 * Rebuilds a ChatMessage from a Parcel in a fixed order: four strings, two Dates, two strings and
 * an int flag, matching the order they were written.
 */
package com.ralvaza.taktracker.domain

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Reads a ChatMessage from a Parcel field by field.
 */
class ChatMessageCreator internal constructor() : Parcelable.Creator<ChatMessage> {
    /**
     * A null string becomes the text "null" through toString, and the flag is true only when the
     * int is 1.
     */
    override fun createFromParcel(source: Parcel): ChatMessage {
        return ChatMessage(
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readString().toString(),
            source.readSerializable() as Date,
            source.readSerializable() as Date,
            source.readString().toString(),
            source.readString().toString(),
            source.readInt() == 1
        )
    }

    override fun newArray(size: Int): Array<ChatMessage?> {
        return arrayOfNulls(size)
    }
}
