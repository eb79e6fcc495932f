/*
 * Shows chat messages in a list, giving each row one of two layouts depending on whether the
 * message is incoming or outgoing. Each row shows the text, the sender and a UTC HH:mm:ss time.
 * Callers append messages through addMessage or addMessages, and both then tell the attached list
 * to refresh. getView inflates a new row on every call and does not reuse convertView.
 */
package com.ralvaza.taktracker.app

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.ralvaza.taktracker.domain.ChatMessage
import gov.tak.taktracker.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class ChatArrayAdapter(context: Context):ArrayAdapter<ChatMessage>(context, R.layout.incoming_message ) {
    val logger = AndroidLogger(ChatArrayAdapter::class.java.simpleName)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The !! throws if the adapter holds a null item at this position.
        val chatMessage = getItem(position)!!
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var row: View? = null
        // Each branch uses its own layout and its own view IDs, so an ID from one layout is never
        // looked up in the other.
        if(chatMessage.isIncoming){
            row = inflater.inflate(R.layout.incoming_message, parent, false)
            val message  = row.findViewById(R.id.incoming_message) as TextView
            message.text = chatMessage.text
            val messageTimestamp  = row.findViewById(R.id.message_in_time) as TextView
            messageTimestamp.text = chatMessage.timestamp.simpleFormat()
            val messageSender  = row.findViewById(R.id.message_in_sender) as TextView
            messageSender.text= chatMessage.sender
        }else{
            row = inflater.inflate(R.layout.outgoing_message, parent, false)
            val message  = row.findViewById(R.id.outgoing_message) as TextView
            message.text = chatMessage.text
            val messageTimestamp  = row.findViewById(R.id.message_out_time) as TextView
            messageTimestamp.text = chatMessage.timestamp.simpleFormat()
            val messageSender  = row.findViewById(R.id.message_out_sender) as TextView
            messageSender.text = chatMessage.sender
        }
        return row

    }

    // Times are shown in UTC
    private fun Date.simpleFormat(): String {
        // A new formatter is built on each call and pinned to UTC, so a message stamped 14:05:09
        // UTC reads "14:05:09" in any device time zone.
        return SimpleDateFormat("HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(this)
    }

    fun addMessage(message: ChatMessage){
        add(message)
        // Redraws the attached list so the appended row appears at the end.
        this.notifyDataSetChanged()
    }

    fun addMessages(messages: Collection<ChatMessage>){
        // Messages are appended in the collection's iteration order, with a single refresh for the
        // whole batch.
        addAll(messages)
        this.notifyDataSetChanged()
    }

}
