/*
 * Ties the emergency dialog's positive button to two switches and checks them again whenever
 * either one changes.
 */
package com.ralvaza.taktracker.app

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import gov.tak.taktracker.R

class SwitchEnableListenerAlt(dialog: EmergencyDialog, view: View): CompoundButton.OnCheckedChangeListener {
    val dialogFragment = dialog
    val view = view

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The fragment's dialog must be an AlertDialog at this point, or the cast throws.
        val dialog = dialogFragment.dialog as AlertDialog
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // The result is true only when both switches are on; if either is off, the button is
        // disabled.
        button.setEnabled(
                view.findViewById<Switch>(R.id.switch1).isChecked() &&
                        view.findViewById<Switch>(R.id.switch2).isChecked())
    }
}
