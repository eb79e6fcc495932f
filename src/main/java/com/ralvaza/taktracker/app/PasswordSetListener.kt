/*
 * Sets a new settings password from the dialog field. The trimmed input is hashed and stored, and
 * the options menu is rebuilt, while blank input shows an alert and leaves the stored value
 * unchanged.
 */
package com.ralvaza.taktracker.app

import android.content.DialogInterface
import android.widget.EditText
import com.ralvaza.taktracker.alert
import com.ralvaza.taktracker.sha256sumOfText
import com.ralvaza.taktracker.toHex

internal class PasswordSetListener(
    private val activity: ConnectionSettingsActivity,
    private val passwordField: EditText
) : DialogInterface.OnClickListener
{
    override fun onClick(
        dialog: DialogInterface?,
        which: Int)
    {
        val password: String = passwordField.text.toString().trim()
        // Trimming happens first, so input made only of spaces counts as blank and is rejected.
        if(password.isNotBlank())
        {
            activity.logger.info("settings new password")
            // only the hex SHA-256 digest of the password is stored
            ContextSettingsKt.setSettingsPassword(activity, sha256sumOfText(password)?.toHex().toString())
            // Rebuilds the options menu so it reflects that a password is now set.
            activity.invalidateOptionsMenu()
        }
        else
        {
            activity.logger.info("blank password entered")
            val d = activity.alert("password cannot be blank")
            d.show()
        }

    }
}
