/*
 * Enables the emergency dialog's confirm button only while both switches are on, and checks both
 * again on each toggle.
 */
package com.ralvaza.taktracker.app

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import gov.tak.taktracker.R

class SwitchEnableListener(dialog: EmergencyDialog, view: View): CompoundButton.OnCheckedChangeListener {
    val dialogFragment = dialog
    val view = view

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val dialog = dialogFragment.dialog as AlertDialog
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // Both switches are read because isChecked covers only the one that was toggled; switch1
        // on with switch2 off leaves the button disabled.
        button.setEnabled(view.findViewById<Switch>(R.id.switch1).isChecked() &&
                          view.findViewById<Switch>(R.id.switch2).isChecked())
    }
}
