/*
 * Removes the settings password when the user types the right one. It compares the hex SHA-256
 * digest of the trimmed input with the stored digest, clears the stored value and refreshes the
 * options menu on a match, and shows an alert otherwise.
 */
package com.ralvaza.taktracker.app

import android.content.DialogInterface
import android.widget.EditText
import com.ralvaza.taktracker.alert
import com.ralvaza.taktracker.sha256sumOfText
import com.ralvaza.taktracker.toHex

internal class PasswordClearListener(
    private val activity: ConnectionSettingsActivity,
    private val passwordField: EditText
) : DialogInterface.OnClickListener
{
    override fun onClick(
        dialog: DialogInterface?,
        which: Int)
    {
        val password: String = passwordField.text.toString()
        // The input is trimmed before hashing, so " secret " matches a stored digest of "secret".
        if(sha256sumOfText(password.trim())?.toHex().toString() == ContextSettingsKt.getSettingsPassword(activity))
        {
            activity.logger.info("clearing password")
            ContextSettingsKt.setSettingsPassword(activity, "")
            // Rebuilds the options menu so it reflects that no password is set.
            activity.invalidateOptionsMenu()
        }
        else
        {
            activity.logger.info("incorrect password entered")
            val d = activity.alert("Incorrect password")
            d.show()
        }

    }
}
