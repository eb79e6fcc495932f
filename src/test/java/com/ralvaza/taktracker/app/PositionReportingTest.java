/*
 * Stores connection settings, starts the main activity and tracker service against a local
 * CotServer over TCP or TLS, and feeds a GPS fix through AndroidHost. The tests read back the
 * position events the server got and check their attributes, the time between two reports and the
 * status views, including a port with nothing listening. Two tests skip the server: one covers the
 * speed-to-interval rule in ReportingRate, the other the device-id fallback.
 */
package com.ralvaza.taktracker.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.ralvaza.taktracker.data.ITakDatabase;
import com.ralvaza.taktracker.domain.ConnectionSettings;
import com.ralvaza.taktracker.domain.Location;
import com.ralvaza.taktracker.domain.ReportingRate;
import com.ralvaza.taktracker.domain.TakCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.ServerSocket;
import java.time.Instant;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import gov.tak.taktracker.R;
import host.AndroidHost;
import standin.CotServer;

@RunWith(RobolectricTestRunner.class)
public class PositionReportingTest {
    /**
     * Holds the certificate files for the TLS test. JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final CotServer server = new CotServer(0, 0, 0, "user", "password");
    /**
     * Stays null when a test never calls launch(), and stop() checks for that.
     */
    private ServiceController<TakTrackerService> service;
    private TakTrackerActivity activity;

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stop() {
        if (service != null) service.destroy();
        server.stop();
    }

    /**
     * Settings are stored before the activity and service start. The tests change only the port,
     * the SSL flag and the certificate.
     */
    private void launch(int port, boolean ssl, TakCertificate certificate) {
        ContextSettingsKt.setConnectionSettings(app, new ConnectionSettings("Tracker", "127.0.0.1", port, ssl,
                certificate, false, null, null, "Cyan", "Team Member", "", "", ""));
        AndroidHost.setUpDevice();
        activity = Robolectric.buildActivity(TakTrackerActivity.class).setup().get();
        service = AndroidHost.startService();
    }

    /** Runs the app until the server holds n events at this latitude; they are returned. */
    private List<String> positions(String lat, int n) {
        List<String> events = null;
        // Runs at most 150 rounds of 100 ms, which is 15 s of host time. The list is read again
        // each round, and the assignment in the condition keeps the last list read.
        for (int i = 0; i < 150 && (events = at(lat)).size() < n; i++) AndroidHost.run(100);
        // On failure the message lists every event the server got.
        assertTrue("position events received: " + server.getEvents(), events.size() >= n);
        return events;
    }

    private List<String> at(String lat) {
        List<String> events = server.getEvents();
        // Keeps only events whose lat attribute, in single quotes, has exactly the given text.
        events.removeIf(e -> !e.contains("lat='" + lat + "'"));
        return events;
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private static String attr(String event, String name) {
        // Finds a space, the name, "=", either quote, and then the value up to the next quote. The
        // first match wins, so " lon='-111.4676'" gives -111.4676.
        Matcher m = Pattern.compile(" " + name + "=['\"]([^'\"]*)").matcher(event);
        assertTrue(name + " in " + event, m.find());
        return m.group(1);
    }

    @Test
    public void tcpReportsTheFixAgainAtTheReportingRate() {
        launch(server.getTcpPort(), false, null);
        AndroidHost.fix(34.1872, -111.4676, 1500, 45, 14);
        List<String> events = positions("34.1872", 2);

        String event = events.get(0);
        assertEquals("a-f-G-U-C-I", attr(event, "type"));
        assertEquals(ContextSettingsKt.getDeviceId(app), attr(event, "uid"));
        assertEquals("-111.4676", attr(event, "lon"));
        assertEquals("1500.0", attr(event, "hae"));
        assertEquals("45.0", attr(event, "course"));
        assertEquals("14.0", attr(event, "speed"));
        assertEquals("Tracker", attr(event, "callsign"));
        assertEquals("Cyan", attr(event, "name"));
        assertEquals("Team Member", attr(event, "role"));
        assertEquals("80", attr(event, "battery"));
        assertTrue(event.contains("<takv platform=\"TakTracker\" version=\"4.7.0 (42621d11)\"/>"));
        // above 13.4112 m/s the interval is 2 s; the task looks every second and stamps the event after its check
        long gap = Instant.parse(attr(events.get(1), "time")).toEpochMilli()
                - Instant.parse(attr(event, "time")).toEpochMilli();
        assertTrue("gap " + gap, gap > 1900 && gap < 5000);
        assertEquals("Connected", view(R.id.serverStatusText).getText().toString());
        // A connected status is shown in the blue color.
        assertEquals(app.getColor(R.color.atakBlue), view(R.id.serverStatusText).getCurrentTextColor());
        assertEquals("GPS active", view(R.id.gpsStatusText).getText().toString());
    }

    @Test
    public void sslReportsWithTheStoredCertificateAndTrustStore() throws Exception {
        File client = new File(dir.getRoot(), "client.p12"), trust = new File(dir.getRoot(), "trust.p12");
        server.writeClientCertificate(client, "clientpw");
        server.writeTrustStore(trust, "trustpw");
        launch(server.getTlsPort(), true, new TakCertificate("clientpw", "trustpw", client.getPath(), trust.getPath()));
        AndroidHost.fix(-33.8568, 151.2153, 20, 0, 14);

        positions("-33.8568", 1);
        assertEquals("Connected", view(R.id.serverStatusText).getText().toString());
    }

    @Test
    public void nothingListeningShowsTheErrorInRedAndTheServiceKeepsRunning() throws Exception {
        int port;
        // Takes a free port and then closes it, so the connection attempt finds nothing listening.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        launch(port, false, null);
        // Waits at most 5 s of host time for the status to mention the port.
        for (int i = 0; i < 50 && !view(R.id.serverStatusText).getText().toString().contains(":" + port); i++) {
            AndroidHost.run(100);
        }
        // The error status is "host:port: " followed by the error.
        assertTrue(view(R.id.serverStatusText).getText().toString().startsWith("127.0.0.1:" + port + ": "));
        assertEquals(app.getColor(R.color.atakRed), view(R.id.serverStatusText).getCurrentTextColor());
        // The service is not stopped by itself and keeps a foreground notification.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
    }

    @Test
    public void aPhoneThatRefusesItsDeviceIdStillGivesAUid() {
        // From Android 10 on the phone refuses its device id to an app that holds READ_PHONE_STATE.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The permission is granted, yet the telephony shadow still refuses the phone-state read.
        // getDeviceId then gives a value starting "ANDROID-".
        shadowOf(app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        assertTrue(new SettingsService(ITakDatabase.Companion.getInstance()).getDeviceId(app).startsWith("ANDROID-"));
    }

    @Test
    public void reportingIntervalFollowsTheSpeed() {
        // 0.4 m/s is below 0.44704 m/s, so the longest interval, 30 s, applies.
        assertEquals(30000, ReportingRate.INSTANCE.getReportingInterval(at(0.4f)));
        // half way between 0.44704 and 13.4112 m/s: half way between 20 s and 2 s
        assertEquals(11000, ReportingRate.INSTANCE.getReportingInterval(at((float) ((0.44704 + 13.4112) / 2))));
        // Above 13.4112 m/s the interval stays at 2 s.
        assertEquals(2000, ReportingRate.INSTANCE.getReportingInterval(at(13.5f)));
    }

    private static Location at(float speed) {
        // Only the speed matters to the interval, and every other field is zero.
        return new Location(0, 0, 0, 0, speed, 0, 0);
    }
}
