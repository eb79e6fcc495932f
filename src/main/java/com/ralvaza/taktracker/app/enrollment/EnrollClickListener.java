/*
 * Handles the Enroll button of the enrollment dialog. It reads the four fields; if the username,
 * password or site is empty, it shows a toast and reopens the dialog. Otherwise it passes the
 * values to CertificateEnrollment.startEnrollment. The port is not checked here; enroll falls back
 * to 8446 when it cannot parse it.
 */
package com.ralvaza.taktracker.app.enrollment;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.atakmap.coremap.filesystem.FileSystemUtils;

final class EnrollClickListener implements DialogInterface.OnClickListener {
    final EditText passwordField;
    final EditText usernameField;
    final Activity activity;
    final EditText serverField;
    final EditText portField;

    EnrollClickListener(EditText passwordField, EditText usernameField, EditText serverField, EditText portField, Activity activity) {
        this.passwordField = passwordField;
        this.usernameField = usernameField;
        this.serverField = serverField;
        this.portField = portField;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        String pass = passwordField.getText().toString();
        String user = usernameField.getText().toString();
        String server = serverField.getText().toString();
        String port = portField.getText().toString();

        // Later checks overwrite earlier ones, so only the last empty field is named, e.g. an
        // empty username and site give "Site cannot be empty".
        String missingField = "";

        if (FileSystemUtils.isEmpty(user))
            missingField = "Username";
        if (FileSystemUtils.isEmpty(pass))
            missingField = "Password";
        if (FileSystemUtils.isEmpty(server))
            missingField = "Site";

        if (!FileSystemUtils.isEmpty(missingField)) {
            Toast.makeText(activity, missingField +
                    " cannot be empty", Toast.LENGTH_SHORT).show();
            // Reopened because pressing the button dismissed the dialog.
            CertificateEnrollment.showEnrollmentDialog(activity);
            return;
        }
        CertificateEnrollment.startEnrollment(activity, user, pass, server, port);
    }
}
