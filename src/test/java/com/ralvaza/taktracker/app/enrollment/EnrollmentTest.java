/*
 * Tests certificate enrollment against a CotServer in four cases: from the main-screen dialog,
 * from that dialog with an empty field and then a refused password, from the settings screen with
 * no comms, and from the settings screen followed by save. Tests drive the UI through Robolectric
 * and use await to poll the main looper until a toast, a status text or a flag appears. tearDown
 * releases whichever of the server and the service a test created.
 */
package com.ralvaza.taktracker.app.enrollment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvaza.taktracker.app.ConnectionSettingsActivity;
import com.ralvaza.taktracker.app.ContextSettingsKt;
import com.ralvaza.taktracker.app.TakTrackerActivity;
import com.ralvaza.taktracker.app.TakTrackerService;
import com.ralvaza.taktracker.device.CommsService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import gov.tak.taktracker.R;
import host.AndroidHost;
import standin.CotServer;

/** Enrollment from the main screen's dialog and from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class EnrollmentTest {
    /**
     * This must match the app's toast word for word, since showedToast compares the full text.
     */
    private static final String CSR_ERROR = "Error occurred during the enrollment Process, please confirm your username"
            + " and password.  If enrollment is on a non-standard port, please confirm the port number.";
    private CotServer server;
    private ServiceController<TakTrackerService> service;
    private TakTrackerActivity main;

    @After
    public void tearDown() {
        // Both null checks are needed because the settings-screen test starts neither the server
        // nor the service.
        if (service != null) service.destroy();
        if (server != null) server.stop();
    }

    /** The stand-in server; tlsPort 8089 is where the main screen's enrollment points the app. */
    private void startServer(int tlsPort) throws Exception {
        // A fixed port can still be held by an earlier test's server. So on a BindException a
        // fresh CotServer is tried again after AndroidHost.run(500), until 30 s have passed.
        for (long end = System.currentTimeMillis() + 30_000; ; AndroidHost.run(500)) {
            server = new CotServer(0, tlsPort, 0, "user", "password");
            try {
                server.start();
                return;
            } catch (BindException e) {
                // The failed server is stopped so it releases anything it did bind before the next
                // try.
                server.stop();
                server = null;
                if (System.currentTimeMillis() > end) throw e; // 8089 stays taken
            }
        }
    }

    private void startApp(boolean withService) {
        AndroidHost.setUpDevice();
        main = Robolectric.buildActivity(TakTrackerActivity.class).setup().get();
        if (withService) service = AndroidHost.startService();
    }

    /** Runs the main looper until done; RSA 4096 keygen alone can take 15 s on a busy machine. */
    private static void await(BooleanSupplier done) {
        // done is checked before each run(100). Once 60 s have passed, the assertion fails with
        // "timed out".
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean(); AndroidHost.run(100)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    private static AlertDialog enrollFromDialog(String server, String port, String user, String pass) {
        // The latest alert dialog is the enrollment dialog that startApp's activity opened, or the
        // one reopened after a rejected entry.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.enrollmentServerField)).setText(server);
        ((EditText) dialog.findViewById(R.id.enrollmentPortField)).setText(port);
        ((EditText) dialog.findViewById(R.id.enrollmentUserField)).setText(user);
        ((EditText) dialog.findViewById(R.id.enrollmentPassField)).setText(pass);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // run(0) lets work posted by the click be handled before the caller looks at toasts or the
        // next dialog.
        AndroidHost.run(0);
        return dialog;
    }

    private String serverStatus() {
        return ((TextView) main.findViewById(R.id.serverStatusText)).getText().toString();
    }

    private void awaitConnected() {
        // Both sides must agree: the server sees a link, and the main screen shows Connected.
        await(() -> server.getLinkCount() > 0 && "Connected".equals(serverStatus()));
    }

    @Test
    public void enrollFromMainScreenThenConnectsOverSsl() throws Exception {
        startServer(8089);
        startApp(true);
        // The enrollment port is typed in as text, just as a user would enter it.
        enrollFromDialog("127.0.0.1", "" + server.getEnrollPort(), "user", "password");
        awaitConnected();
        assertTrue(ShadowToast.showedToast("certificate enrolled"));
    }

    @Test
    public void mainScreenNamesAnEmptyFieldAndShowsARefusedPassword() throws Exception {
        startServer(0);
        startApp(true);
        String port = "" + server.getEnrollPort();
        // An empty username is rejected with a toast. The assertNotSame below shows that a new
        // dialog is opened rather than the same one kept.
        AlertDialog first = enrollFromDialog("127.0.0.1", port, "", "password");
        assertTrue(ShadowToast.showedToast("Username cannot be empty"));
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());

        enrollFromDialog("127.0.0.1", port, "user", "wrong");
        // The progress dialog is captured right after the click, so the test can check that it is
        // dismissed once the error toast appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        await(() -> ShadowToast.showedToast(CSR_ERROR));
        assertFalse(progress.isShowing());
        // A refused enrollment leaves the saved settings invalid.
        assertFalse(ContextSettingsKt.getConnectionSettings(main).isValid());
    }

    @Test
    public void settingsScreenEnrollmentWithoutCommsSaysInternalError() {
        CommsService.Companion.setCommo(null); // as in a new process: no service has made the comms yet
        ConnectionSettingsActivity settings = Robolectric.buildActivity(ConnectionSettingsActivity.class).setup().get();
        ((EditText) settings.findViewById(R.id.hostField)).setText("127.0.0.1");
        ((EditText) settings.findViewById(R.id.portField)).setText("8089");
        // No server or service is started here; the expected toast comes from the comms having
        // been cleared above.
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.action_enroll));
        await(() -> ShadowToast.showedToast("Could not initiate enrollment - internal error"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void enrollFromSettingsScreenThenSaveConnectsOverSsl() throws Exception {
        startServer(0);
        startApp(true);
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        // The settings menu item starts ConnectionSettingsActivity for a result. Its intent is
        // taken from the shadow and used to build that activity.
        Intent opened = shadowOf(main).getNextStartedActivityForResult().intent;
        ConnectionSettingsActivity settings = Robolectric.buildActivity(ConnectionSettingsActivity.class, opened).setup().get();
        ((EditText) settings.findViewById(R.id.callsignField)).setText("Enrolled");
        ((EditText) settings.findViewById(R.id.hostField)).setText("127.0.0.1");
        ((EditText) settings.findViewById(R.id.portField)).setText("" + server.getTlsPort());
        ((EditText) settings.findViewById(R.id.enrollmentPortField)).setText("" + server.getEnrollPort());
        ((EditText) settings.findViewById(R.id.enrollmentUserField)).setText("user");
        ((EditText) settings.findViewById(R.id.enrollmentPassField)).setText("password");
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.action_enroll));
        // getChanged() becomes true once enrollment has filled in the settings.
        await(() -> settings.getChanged());
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // Robolectric does not route the result between these separately built activities. So the
        // result is handed to main by hand, using the settings screen's result code.
        shadowOf(main).receiveResult(opened, shadowOf(settings).getResultCode(), null);
        awaitConnected();
    }
}
