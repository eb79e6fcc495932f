package com.ralvaza.taktracker.app

import android.text.Editable
import android.text.TextWatcher
import gov.tak.taktracker.R

/**
 * Enables the send button while the input has text.
 */
class ChatInputWatcher(private val activity: ChatActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.`_$_findCachedViewById`(R.id.sendButton).isEnabled = !s.isNullOrEmpty()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
