/*
 * When a dialog button is pressed, reads the emergency type chosen in the spinner and passes it to
 * the dialog's listener callback.
 */
package com.ralvaza.taktracker.app

import android.content.DialogInterface
import android.view.View
import android.widget.Spinner
import gov.tak.taktracker.R
import com.ralvaza.taktracker.domain.EmergencyType

class EmergencyTypeClickListener(dialog: EmergencyDialog, view: View): DialogInterface.OnClickListener {
    val dialogFragment = dialog
    val view = view

    /**
     * The pressed button (which) is ignored, so every click reports the selection.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val listener = dialogFragment.listener
        val spinner = view.findViewById<Spinner>(R.id.typeSpinner)
        val type = spinner.selectedItem as EmergencyType
        listener.invoke(type)
    }
}
