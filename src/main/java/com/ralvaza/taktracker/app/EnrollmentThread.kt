/*
 * Runs the enrollment steps on a background thread. It unchecks the SSL box, saves the settings,
 * shows a progress dialog and then starts enrollment with the host, port and credentials typed
 * into the activity. UI changes are posted to the UI thread, and the checkbox change is awaited
 * first. The EnrollmentState passed in supplies the activity and the progress dialog.
 */
package com.ralvaza.taktracker.app

import android.app.ProgressDialog
import android.util.Log
import android.widget.CheckBox
import android.widget.EditText
import com.ralvaza.taktracker.app.enrollment.EnrollmentListener
import gov.tak.taktracker.R
import java.util.concurrent.FutureTask

class EnrollmentThread internal constructor(
    @JvmField val state: EnrollmentState
) : Thread()
{
    override fun run()
    {
        // This runs off the UI thread: it reads views directly, and changes them on the UI thread.
        val sslCheckBox = state.activity.findViewById<CheckBox>(R.id.sslCheckBox)

        // The uncheck runs on the UI thread, and get() blocks until it has finished, so
        // saveSettings below reads the box as unchecked.
        val unchecked = FutureTask { sslCheckBox.setChecked(false) }
        state.activity.runOnUiThread(unchecked)
        unchecked.get()
        Log.d(state.activity.tag, "saving the current settings")
        // If saving fails, the thread returns before any dialog is shown or enrollment is started.
        if(!state.activity.saveSettings(false))
        {
            Log.d(state.activity.tag, "could not save the settings")
            return
        }
        state.progressDialog.setCancelable(false)
        state.progressDialog.setMessage("Enrolling...")
        state.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // The dialog is set up on this thread but shown through the UI thread.
        state.activity.runOnUiThread(ShowDialogRunnable(this))
        Log.d(state.activity.tag, "begin enrollment process")

        // The callback holds this thread so it can reach the shared state when enrollment reports
        // back.
        val callback: EnrollmentListener = EnrollmentCallbackImpl(this)
        // If the activity has no enrollmentClient, the safe call skips enrollment.
        state.activity.enrollmentClient?.enroll(
            state.activity.findViewById<EditText>(R.id.hostField).text.toString().trim()
            , state.activity.findViewById<EditText>(R.id.enrollmentPortField).text.toString()
            , state.activity.findViewById<EditText>(R.id.enrollmentUserField).text.toString().trim()
            , state.activity.findViewById<EditText>(R.id.enrollmentPassField).text.toString().trim()
            , true, callback
        )
    }
}
