package host;

import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import com.ralvaza.taktracker.app.ContextSettingsKt;
import com.ralvaza.taktracker.app.TakTrackerActivity;
import com.ralvaza.taktracker.domain.ConnectionSettings;
import com.ralvaza.taktracker.domain.TakCertificate;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import gov.tak.taktracker.R;
import standin.CotServer;

/**
 * The app's start: starts the stand-in CoT server on 127.0.0.1, stores connection settings that point
 * at host:port through the app's own settings code, launches TakTrackerActivity in Robolectric as
 * Android would, gives GPS fixes through the host's location manager, runs the app for a while and
 * prints what the main screen shows. The server prints what it receives.
 * Arguments: host port [tcp|ssl]. From the project root: mvn -B -q test-compile exec:exec@start
 */
public class Start {
    public static void main(String[] args) {
        // JUnit passes no arguments to the test. A system property reaches it inside the
        // Robolectric runner.
        System.setProperty("start.args", String.join(" ", args));
        Result result = JUnitCore.runClasses(App.class);
        for (Failure f : result.getFailures()) System.out.println("FAILED: " + f.getTrace());
        // The exit code is 0 only if the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class App {
        @Test
        public void run() throws Exception {
            String[] args = System.getProperty("start.args").split(" ");
            String host = args[0];
            int port = Integer.parseInt(args[1]);
            // Only a third argument of exactly "ssl" selects TLS. If it is missing or anything
            // else, the link is plain TCP.
            boolean ssl = args.length > 2 && args[2].equals("ssl");
            CotServer server = new CotServer(ssl ? 0 : port, ssl ? port : 0, 0, "user", "password");
            server.start();

            Application app = RuntimeEnvironment.getApplication();
            TakCertificate certificate = null;
            if (ssl) {
                File dir = Files.createTempDirectory("start").toFile();
                // The same password is given to TakCertificate for both files.
                server.writeClientCertificate(new File(dir, "client.p12"), "atakatak");
                server.writeTrustStore(new File(dir, "truststore.p12"), "atakatak");
                certificate = new TakCertificate("atakatak", "atakatak",
                        new File(dir, "client.p12").getPath(), new File(dir, "truststore.p12").getPath());
            }
            ContextSettingsKt.setConnectionSettings(app, new ConnectionSettings("Tracker", host, port, ssl, certificate,
                    false, null, null, "Cyan", "Team Member", "", "", ""));

            // The device must be set up before the activity starts.
            AndroidHost.setUpDevice();
            TakTrackerActivity activity = Robolectric.buildActivity(TakTrackerActivity.class).setup().get();
            // This comes after setup, because startService picks up the service the activity
            // started.
            AndroidHost.startService();
            // walking north at 14 m/s: the app reports every 2 s; the GPS gives a fix every 9 s
            for (int i = 0; i < 2; i++) {
                // 0.00113 degrees of latitude is about 125.8 m, which is 14 m/s over 9 s.
                AndroidHost.fix(34.1872 + i * 0.00113, -111.4676, 1500, 0, 14);
                // Each loop runs 9.5 s, a little more than the 9 s between fixes.
                AndroidHost.run(9500);
            }

            // Each row is a label followed by its value.
            int[][] screen = {{R.id.serverStatusText}, {R.id.gpsStatusText}, {R.id.sensorStatusText},
                    {R.id.positionLabel, R.id.positionText}, {R.id.headingLabel, R.id.headingText},
                    {R.id.altitudeLabel, R.id.altitudeText}, {R.id.speedLabel, R.id.speedText},
                    {R.id.compassLabel, R.id.compassText}};
            System.out.println("Main screen:");
            for (int[] row : screen) {
                StringBuilder line = new StringBuilder("  ");
                for (int id : row) line.append(((TextView) activity.findViewById(id)).getText()).append("  ");
                System.out.println(line);
            }
            int colour = ((TextView) activity.findViewById(R.id.serverStatusText)).getCurrentTextColor();
            System.out.println("  (server status in " + (Color.red(colour) > Color.blue(colour) ? "red" : "blue") + ")");
            System.out.println("The server received " + server.getEvents().size() + " events.");
            // The activity is finished before the server stops.
            activity.finish();
            server.stop();
        }
    }
}
