/*
 * Checks the password typed into the settings dialog and unlocks the connection settings screen on
 * a match. Otherwise it shows an alert, and PasswordDismissListener handles its dismissal.
 */
package com.ralvaza.taktracker.app

import android.content.DialogInterface
import android.widget.EditText
import com.ralvaza.taktracker.alert
import com.ralvaza.taktracker.sha256sumOfText
import com.ralvaza.taktracker.toHex

class PasswordDialogClickListener(activity: ConnectionSettingsActivity, passwordField: EditText): DialogInterface.OnClickListener {
    val activity = activity
    val passwordField = passwordField

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val pw = passwordField.text.toString()
        // The input is trimmed before hashing, so leading or trailing spaces do not change the
        // result. The hex digest is compared with the stored settings password.
        val hash = sha256sumOfText(pw.trim())
        if (hash?.toHex() == ContextSettingsKt.getSettingsPassword(activity)) {
            activity.logger.info("correct password entered")
            activity.setLocked(false)
        } else {
            activity.logger.info("incorrect password entered")
            val alertDialog = activity.alert("Incorrect password")
            alertDialog.setOnDismissListener(PasswordDismissListener(this))
            alertDialog.show()
        }
    }
}
