/*
 * Drives ConnectionSettingsActivity under Robolectric the way a user would: it types into fields,
 * picks spinner items, answers the document picker through activity results, answers password
 * dialogs and presses menu items, then checks what the settings service holds. Every test begins
 * with restart(), which disposes the current SettingsService's database and installs a new
 * service. Calling restart() again inside a test acts as a relaunch of the app, so any value read
 * after it must have been stored and not just held in memory. The first test also runs the main
 * activity and tracker service against a local CotServer to show that the saved settings are used
 * for an SSL connection. The static helpers at the end read and write views and dialogs, and zip()
 * and pref() build import packages in the cache directory.
 */
package com.ralvaza.taktracker.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.ralvaza.taktracker.data.TakAuthDatabase;
import com.ralvaza.taktracker.data.TakCertDatabase;
import com.ralvaza.taktracker.data.TakDatabase;
import com.ralvaza.taktracker.domain.AuthCredentials;
import com.ralvaza.taktracker.domain.ConnectionSettings;
import com.ralvaza.taktracker.domain.TakCertificate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import gov.tak.taktracker.R;
import host.AndroidHost;
import standin.CotServer;

/** The connection settings screen, its password and settings packages. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionSettingsActivityTest {
    /**
     * The Robolectric application. Its cache and files directories hold the certificates and
     * packages the tests write and check.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test and is also called inside tests. The old database is disposed before
     * the replacement service is installed, so the new service must bring back whatever was saved
     * before the call.
     */
    @Before
    public void restart() {
        // a new start of the app: the old settings service gone, a new one over this run's files
        ISettingsService old = ISettingsService.Companion.getInstance();
        // The instanceof test skips any other ISettingsService, and it also skips null on the
        // first run.
        if (old instanceof SettingsService) ((SettingsService) old).getTakDatabase().dispose();
        ISettingsService.Companion.setInstance(new SettingsService(new TakDatabase(new TakCertDatabase(), new TakAuthDatabase())));
    }

    @Test
    public void savedSettingsReachTheServiceAndComeBackAfterRestart() throws Exception {
        CotServer server = new CotServer(0, 0, 0, "u", "p");
        server.start();
        // The server writes the client certificate and trust store under passwords "cpw" and
        // "tpw". Later the test compares the stored certificate bytes with these files.
        File client = new File(app.getCacheDir(), "mine.p12"), trust = new File(app.getCacheDir(), "ca.p12");
        server.writeClientCertificate(client, "cpw");
        server.writeTrustStore(trust, "tpw");
        AndroidHost.setUpDevice();
        // The read permission is granted before any file is picked through a Uri.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<TakTrackerActivity> main = Robolectric.buildActivity(TakTrackerActivity.class).setup();
        ServiceController<TakTrackerService> service = AndroidHost.startService();
        try {
            shadowOf(main.get()).clickMenuItem(R.id.action_settings);
            // Choosing settings in the main activity starts the settings screen for a result with
            // request code 345. The screen is then built from that same intent so the result can
            // be handed back later.
            IntentForResult request = shadowOf(main.get()).getNextStartedActivityForResult();
            assertEquals(345, request.requestCode);
            ConnectionSettingsActivity screen = Robolectric.buildActivity(ConnectionSettingsActivity.class, request.intent).setup().get();
            type(screen, R.id.callsignField, "Eagle");
            select(screen, R.id.teamSpinner, "Dark Blue");
            select(screen, R.id.roleSpinner, "Medic");
            type(screen, R.id.hostField, "127.0.0.1");
            // The TLS port is used because the SSL box is checked just below.
            type(screen, R.id.portField, "" + server.getTlsPort());
            ((CheckBox) screen.findViewById(R.id.sslCheckBox)).setChecked(true);
            // Each pick button opens a document picker, and pick() answers the next started
            // request. Each click must therefore come right before its pick.
            screen.findViewById(R.id.pickCertButton).performClick();
            pick(screen, client);
            screen.findViewById(R.id.pickTrustButton).performClick();
            pick(screen, trust);
            type(screen, R.id.certPwField, "cpw");
            type(screen, R.id.trustPwField, "tpw");
            ((CheckBox) screen.findViewById(R.id.authCheckBox)).setChecked(true);
            type(screen, R.id.usernameField, "scott");
            type(screen, R.id.passwordField, "tiger");
            shadowOf(screen).clickMenuItem(R.id.action_save);
            assertTrue(screen.isFinishing());
            // Hands the screen's result code back to the main activity, as the system would when
            // the screen finishes.
            shadowOf(main.get()).receiveResult(request.intent, shadowOf(screen).getResultCode(), null);

            // A speed of 14 m/s is above the 13.4112 m/s mark, so reports come every 2 s and the
            // loop below sees one quickly.
            AndroidHost.fix(34.2, -111.5, 1500, 0, 14); // fast: reported every 2 s
            String position = null;
            // Polls at most 50 rounds of 200 ms of host time, which is 10 s. It stops after the
            // first round in which an event of that type appears, and the last such event in that
            // round wins.
            for (int i = 0; i < 50 && position == null; i++) {
                AndroidHost.run(200);
                for (String e : server.getEvents()) if (e.contains("a-f-G-U-C-I")) position = e;
            }
            assertNotNull("no position over SSL", position);
            // The position must carry the callsign, team and role typed on the screen.
            assertTrue(position, position.contains("callsign='Eagle'") && position.contains("name='Dark Blue' role='Medic'"));
        } finally {
            service.destroy();
            main.destroy();
            server.stop();
        }

        // From here on every value comes from a new SettingsService, so the screen must be filled
        // from stored settings.
        restart();
        ConnectionSettingsActivity again = open();
        // Each row pairs the expected text with a view id written as a string. The id is parsed
        // back in the loop below.
        String[][] fields = {{"Eagle", "" + R.id.callsignField}, {"127.0.0.1", "" + R.id.hostField},
                {"" + server.getTlsPort(), "" + R.id.portField}, {"cpw", "" + R.id.certPwField},
                {"tpw", "" + R.id.trustPwField}, {"scott", "" + R.id.usernameField}, {"tiger", "" + R.id.passwordField}};
        for (String[] f : fields) assertEquals(f[0], text(again, Integer.parseInt(f[1])));
        assertEquals("Dark Blue", ((Spinner) again.findViewById(R.id.teamSpinner)).getSelectedItem());
        assertEquals("Medic", ((Spinner) again.findViewById(R.id.roleSpinner)).getSelectedItem());
        assertTrue(((CheckBox) again.findViewById(R.id.sslCheckBox)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.authCheckBox)).isChecked());
        // The stored certificate holds the files' bytes, not only their paths.
        TakCertificate stored = ContextSettingsKt.getConnectionSettings(app).getCertificate();
        assertArrayEquals(Files.readAllBytes(client.toPath()), stored.getClientCert());
        assertArrayEquals(Files.readAllBytes(trust.toPath()), stored.getTrustCert());
        // saved again as it stands, with the certificate the database holds
        type(again, R.id.callsignField, "Owl");
        shadowOf(again).clickMenuItem(R.id.action_save);
        // Saving with nothing re-picked still succeeds with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        restart();
        ConnectionSettings settings = ContextSettingsKt.getConnectionSettings(app);
        assertEquals("Owl", settings.getCallsign());
        // The client certificate bytes survive the second save and another relaunch.
        assertArrayEquals(Files.readAllBytes(client.toPath()), settings.getCertificate().getClientCert());
    }

    @Test
    public void invalidSettingsAreRefusedAndCredentialsAreKeptPerServer() {
        // Each row holds a host, a port and the expected message. Ports 0 and 65536 lie just
        // outside 1..65535, " " is a blank host, and the last row has SSL on with no certificates
        // picked.
        String[][] refused = {{"h", "0", "port must be between 1 and 65535"}, {"h", "65536", "port must be between 1 and 65535"},
                {" ", "8087", "host cannot be blank"}, {"h", "8087", "missing certs"}};
        for (String[] r : refused) {
            ConnectionSettingsActivity screen = open();
            type(screen, R.id.hostField, r[0]);
            type(screen, R.id.portField, r[1]);
            ((CheckBox) screen.findViewById(R.id.sslCheckBox)).setChecked(r[2].equals("missing certs"));
            shadowOf(screen).clickMenuItem(R.id.action_save);
            // message() reads the newest alert dialog, so each refused save must have shown its
            // own dialog.
            assertEquals("invalid prefs: " + r[2], message());
            // A refused save leaves the screen open.
            assertFalse(screen.isFinishing());
        }
        // No refused save reached the stored settings.
        assertNull(ContextSettingsKt.getConnectionSettings(app).getHost());

        // credentials are kept per host:port:protocol
        saveTcpWithAuth("h", "65535", "u1");
        saveTcpWithAuth("h", "1", "u2");
        restart();
        // The later save is the current setting after a relaunch.
        assertEquals("u2", ContextSettingsKt.getConnectionSettings(app).getUsername());
        TakDatabase database = (TakDatabase) ((SettingsService) ISettingsService.Companion.getInstance()).getTakDatabase();
        // Credentials are keyed "host:port:protocol". The first server's pair is still there after
        // saving a different server.
        AuthCredentials first = database.getServerAuth("h:65535:tcp");
        assertEquals("u1", first.getUsername());
        assertEquals("u1-pw", first.getPassword());
        // saveTcpWithAuth never checks SSL, so nothing exists under the ssl key, even for port 1.
        assertNull(database.getServerAuth("h:1:ssl"));
    }

    @Test
    public void settingsPasswordLocksTheScreenUntilGivenAndClearsOnlyWithIt() {
        ConnectionSettingsActivity screen = open();
        shadowOf(screen).clickMenuItem(R.id.action_set_password);
        // Three spaces count as blank. The dialog is refused and the stored password stays "".
        answer("   ");
        assertEquals("password cannot be blank", message());
        assertEquals("", ContextSettingsKt.getSettingsPassword(app));
        shadowOf(screen).clickMenuItem(R.id.action_set_password);
        answer("open sesame");

        // A screen opened after a password is set starts locked: fields are disabled, unlock is
        // shown and save is hidden.
        ConnectionSettingsActivity locked = open();
        assertFalse(locked.findViewById(R.id.hostField).isEnabled());
        // menu() builds a new menu on each call, so it shows the menu state at that moment.
        assertTrue(menu(locked).findItem(R.id.action_unlock).isVisible());
        assertFalse(menu(locked).findItem(R.id.action_save).isVisible());
        // The locked screen opens the password dialog by itself, and answer() fills in the newest
        // one.
        answer("sesame");
        // Kept so that, after it is dismissed, the test can check that a new prompt has replaced
        // it.
        AlertDialog wrong = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Incorrect password", message());
        wrong.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(wrong, ShadowAlertDialog.getLatestAlertDialog());
        // Spaces around the password are trimmed before it is compared, so " open sesame "
        // unlocks.
        answer(" open sesame ");
        assertTrue(locked.findViewById(R.id.hostField).isEnabled());
        assertTrue(menu(locked).findItem(R.id.action_save).isVisible());

        // Clearing the password needs the current one, and a wrong answer leaves it stored.
        shadowOf(locked).clickMenuItem(R.id.action_clear_password);
        answer("sesame");
        assertEquals("Incorrect password", message());
        // The stored value is the SHA-256 hex of the trimmed password, as sha256Hex() computes it.
        assertEquals(sha256Hex("open sesame"), ContextSettingsKt.getSettingsPassword(app));
        shadowOf(locked).clickMenuItem(R.id.action_clear_password);
        answer("open sesame");
        assertEquals("", ContextSettingsKt.getSettingsPassword(app));
        // After clearing, a new screen opens unlocked.
        assertTrue(open().findViewById(R.id.hostField).isEnabled());
    }

    @Test
    public void importedPackageFillsTheScreenAndItsCertificatesAreSaved() throws Exception {
        // Arbitrary bytes that are compared with the saved certificate after a relaunch.
        byte[] client = {1, 2, 3}, trust = {4, 5};
        // The pref names "cert/client.p12" while the entry is "pkg/cert/client.p12". The
        // certificate locations are therefore resolved against the folder that holds the .pref
        // file.
        File zip = zip("pkg/server.pref", pref("10.1.2.3:8089:ssl"), "pkg/cert/client.p12", client,
                "pkg/cert/truststore.p12", trust);
        ConnectionSettingsActivity screen = open();
        importPackage(screen, zip);
        // Every value comes from pref(): callsign Hawk, team Red, role HQ, and passwords cpw and
        // tpw.
        assertEquals("Hawk", text(screen, R.id.callsignField));
        assertEquals("10.1.2.3", text(screen, R.id.hostField));
        assertEquals("8089", text(screen, R.id.portField));
        assertEquals("cpw", text(screen, R.id.certPwField));
        assertEquals("tpw", text(screen, R.id.trustPwField));
        assertEquals("Red", ((Spinner) screen.findViewById(R.id.teamSpinner)).getSelectedItem());
        assertEquals("HQ", ((Spinner) screen.findViewById(R.id.roleSpinner)).getSelectedItem());
        // An ssl connect string checks the SSL box.
        assertTrue(((CheckBox) screen.findViewById(R.id.sslCheckBox)).isChecked());
        shadowOf(screen).clickMenuItem(R.id.action_save);
        assertTrue(screen.isFinishing());
        restart();
        // Saving stores the packaged certificate bytes, and they survive a relaunch.
        TakCertificate stored = ContextSettingsKt.getConnectionSettings(app).getCertificate();
        assertArrayEquals(client, stored.getClientCert());
        assertArrayEquals(trust, stored.getTrustCert());
    }

    @Test
    public void packagesWithoutPrefsAreRefusedAndEntriesOutsideTheFolderSkipped() throws Exception {
        ConnectionSettingsActivity screen = open();
        // A package with no .pref entry is refused.
        importPackage(screen, zip("cert/client.p12", new byte[]{1}));
        assertEquals("invalid prefs: no prefs file found", message());
        // The refused import leaves the host field empty.
        assertEquals("", text(screen, R.id.hostField));

        // the later .pref would win, but it lies outside the extraction folder
        importPackage(screen, zip("a.pref", pref("tcp.example:4242:tcp"), "../b.pref", pref("evil.example:1:ssl")));
        // The "../b.pref" entry was not written into the files directory above the extraction
        // folder.
        assertFalse(new File(app.getFilesDir(), "b.pref").exists());
        assertEquals("tcp.example", text(screen, R.id.hostField));
        assertEquals("4242", text(screen, R.id.portField));
        // A tcp connect string leaves SSL unchecked.
        assertFalse(((CheckBox) screen.findViewById(R.id.sslCheckBox)).isChecked());
    }

    /**
     * A new screen built with no intent, so the main activity is not involved.
     */
    private ConnectionSettingsActivity open() {
        return Robolectric.buildActivity(ConnectionSettingsActivity.class).setup().get();
    }

    /**
     * Saves a TCP server with auth on. The password is the user name plus "-pw", for example
     * "u1-pw".
     */
    private void saveTcpWithAuth(String host, String port, String user) {
        ConnectionSettingsActivity screen = open();
        type(screen, R.id.hostField, host);
        type(screen, R.id.portField, port);
        ((CheckBox) screen.findViewById(R.id.authCheckBox)).setChecked(true);
        type(screen, R.id.usernameField, user);
        type(screen, R.id.passwordField, user + "-pw");
        shadowOf(screen).clickMenuItem(R.id.action_save);
        assertTrue(screen.isFinishing());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /**
     * Matches items with equals and selects the last match. If nothing matches, the selection is
     * left as it was.
     */
    private static void select(Activity screen, int id, String value) {
        Spinner spinner = screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) if (spinner.getItemAtPosition(i).equals(value)) spinner.setSelection(i);
    }

    /**
     * Fills a new RoboMenu through onCreateOptionsMenu, so item visibility follows the screen's
     * lock state at the time of the call.
     */
    private static Menu menu(Activity screen) {
        Menu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Types into the open password dialog and presses OK. */
    private static void answer(String password) {
        // Always the newest dialog, so it must be called right after the dialog it answers is
        // shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message() {
        // The message of the newest alert dialog, whichever screen showed it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The user picks the file in the document picker the screen opened. */
    private static void pick(Activity screen, File file) {
        // Takes the next request started for a result and requires it to be an open-document
        // request.
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        // Answers RESULT_OK with a file Uri, as the document picker would.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static void importPackage(Activity screen, File zip) {
        shadowOf(screen).clickMenuItem(R.id.action_import);
        pick(screen, zip);
    }

    /**
     * Builds a prefs XML with one connect string and fixed values: passwords cpw and tpw,
     * certificate paths under cert/, callsign Hawk, team Red and role HQ.
     */
    private static byte[] pref(String connectString) {
        return ("<?xml version='1.0' standalone='yes'?><preferences><preference version='1' name='cot_streams'>"
                + "<entry key='connectString0'>" + connectString + "</entry><entry key='clientPassword0'>cpw</entry>"
                + "<entry key='caPassword0'>tpw</entry><entry key='certificateLocation0'>cert/client.p12</entry>"
                + "<entry key='caLocation0'>cert/truststore.p12</entry></preference>"
                + "<preference version='1' name='com.atakmap.app_preferences'><entry key='callsign'>Hawk</entry>"
                + "<entry key='team'>Red</entry><entry key='role'>HQ</entry></preference></preferences>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** A package of name, content pairs. */
    private File zip(Object... entries) throws Exception {
        // Entries alternate name and bytes, for example zip("a.pref", bytes), and are written in
        // the given order.
        File file = File.createTempFile("package", ".zip", app.getCacheDir());
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry((String) entries[i]));
                out.write((byte[]) entries[i + 1]);
            }
        }
        return file;
    }

    private static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            // A signum of 1 keeps the number positive. "%064x" adds back the leading zero digits
            // that BigInteger drops, so the result is always 64 hex digits.
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
