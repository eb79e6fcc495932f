package com.ralvaza.taktracker.app

import android.content.DialogInterface

/**
 * After a wrong password, asks for the password again.
 */
class PasswordDismissListener(private val listener: PasswordDialogClickListener) : DialogInterface.OnDismissListener {
    /**
     * Every dismissal, however the dialog was closed, shows the password dialog again.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        listener.activity.showPasswordDialog()
    }
}
