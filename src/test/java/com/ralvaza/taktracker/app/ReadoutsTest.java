/*
 * Starts the tracker at the fixed position LAT/LON and checks the main screen's readouts after a
 * fix: each label and value, how a tap on a value cycles its unit, and that the chosen units carry
 * over to a new activity. Magnetic-field and accelerometer readings are fed through AndroidHost to
 * check when the compass updates. Expected magnetic and true values come from GeomagneticField at
 * the current time, not from fixed numbers. The last test stores unknown unit codes and expects
 * the default units back.
 */
package com.ralvaza.taktracker.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.atakmap.coremap.conversions.CoordinateFormat;
import com.atakmap.coremap.conversions.Span;
import com.ralvaza.taktracker.domain.ConnectionSettings;
import com.ralvaza.taktracker.domain.units.CompassFormat;
import com.ralvaza.taktracker.domain.units.SpeedFormat;
import com.ralvaza.taktracker.domain.units.UnitSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import gov.tak.taktracker.R;
import host.AndroidHost;
import standin.CotServer;

@RunWith(RobolectricTestRunner.class)
public class ReadoutsTest {
    /**
     * The fix used by every test and by declination().
     */
    private static final double LAT = -33.8568, LON = 151.2153;
    private final Application app = RuntimeEnvironment.getApplication();
    private final CotServer server = new CotServer(0, 0, 0, "user", "password");
    private ServiceController<TakTrackerService> service;
    private ActivityController<TakTrackerActivity> activity;

    private void launch() throws Exception {
        server.start();
        ContextSettingsKt.setConnectionSettings(app, new ConnectionSettings("Tracker", "127.0.0.1",
                server.getTcpPort(), false, null, false, null, null, "Cyan", "Team Member", "", "", ""));
        AndroidHost.setUpDevice();
        activity = Robolectric.buildActivity(TakTrackerActivity.class).setup();
        service = AndroidHost.startService();
    }

    @After
    public void stop() {
        if (service != null) service.destroy();
        server.stop();
    }

    private String text(int id) {
        return ((TextView) activity.get().findViewById(id)).getText().toString();
    }

    /**
     * run(0) applies the posted update before the value is read back.
     */
    private String tap(int id) {
        activity.get().findViewById(id).performClick();
        AndroidHost.run(0);
        return text(id);
    }

    /** The declination (degrees east) at the fix, today. */
    private static double declination() {
        // Computed at altitude 0 for the current time, so expected values follow the date the test
        // runs.
        return new GeomagneticField((float) LAT, (float) LON, 0, System.currentTimeMillis()).getDeclination();
    }

    @Test
    public void aFixShowsAndEachTapCyclesItsReadout() throws Exception {
        launch();
        AndroidHost.fix(LAT, LON, 100, 90, 10);
        assertEquals("Location (DMS)", text(R.id.positionLabel));
        // 33.8568° = 33° 51.408' = 33° 51' 24.48"; 151.2153° = 151° 12.918' = 151° 12' 55.08"
        assertEquals("S 33° 51' 24.480\" E 151° 12' 55.080\"", text(R.id.positionText));
        assertEquals("Heading (°T)", text(R.id.headingLabel));
        assertEquals("90", text(R.id.headingText));
        assertEquals("Altitude (m)", text(R.id.altitudeLabel));
        assertEquals("100.0", text(R.id.altitudeText));
        assertEquals("Speed (m/s)", text(R.id.speedLabel));
        assertEquals("10.0", text(R.id.speedText));
        assertEquals("Compass (°M)", text(R.id.compassLabel));
        // Before any sensor reading the compass shows 0.
        assertEquals("0", text(R.id.compassText));

        // UTM zone 56 (E 334900.6, N 6252288.8 by the Krueger series): column L, row H
        assertEquals("56HLH3490052288", tap(R.id.positionText).replace(" ", ""));
        assertEquals("Location (MGRS)", text(R.id.positionLabel));
        // The magnetic heading is the true heading minus the declination, truncated by the cast.
        // For example, a declination of 12.7 gives (int) 77.3 = 77.
        assertEquals(String.valueOf((int) (90 - declination())), tap(R.id.headingText));
        assertEquals("Heading (°M)", text(R.id.headingLabel));
        assertEquals("328.1", tap(R.id.altitudeText)); // 100 / 0.3048
        assertEquals("Altitude (ft)", text(R.id.altitudeLabel));
        // The first tap on speed shows km/h: 10 m/s × 3.6 = 36.0.
        assertEquals("36.0", tap(R.id.speedText));
        assertEquals("32.8", tap(R.id.speedText)); // 10 / 0.3048
        assertEquals("22.4", tap(R.id.speedText)); // 10 * 3600 / 1609.344
        assertEquals("Speed (mph)", text(R.id.speedLabel));
        // A magnetic compass reading of 0, shown as true, becomes the declination.
        assertEquals(String.valueOf((int) declination()), tap(R.id.compassText));
        assertEquals("Compass (°T)", text(R.id.compassLabel));

        // The activity is destroyed and a new one is built. The units chosen above must come back
        // in the new activity.
        activity.pause().stop().destroy();
        activity = Robolectric.buildActivity(TakTrackerActivity.class).setup();
        service.startCommand(0, 2); // the host delivers the new activity's start to the running service
        AndroidHost.run(0);
        assertEquals("Location (MGRS)", text(R.id.positionLabel));
        assertEquals("Heading (°M)", text(R.id.headingLabel));
        assertEquals("Altitude (ft)", text(R.id.altitudeLabel));
        assertEquals("Speed (mph)", text(R.id.speedLabel));
        assertEquals("Compass (°T)", text(R.id.compassLabel));
    }

    /** The field seen by a phone lying flat with its top pointing at the given magnetic azimuth. */
    private static void pointAt(double degrees) {
        // The horizontal part of the field, of strength 22, rotates with the azimuth, and z stays
        // -40. At 0° it lies along +y, at 90° along -x.
        double a = Math.toRadians(degrees);
        AndroidHost.sensor(Sensor.TYPE_MAGNETIC_FIELD, (float) (-22 * Math.sin(a)), (float) (22 * Math.cos(a)), -40);
    }

    @Test
    public void orientationReadingsTurnTheCompassByMoreThanThreeDegrees() throws Exception {
        launch();
        // A speed of 0.005 m/s counts as not moving, so no heading is shown.
        AndroidHost.fix(LAT, LON, 100, 90, 0.005f);
        assertEquals("0", text(R.id.headingText)); // not moving: no heading
        // Gravity lies along z, so the phone is lying flat.
        AndroidHost.sensor(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
        pointAt(45.5);
        // 45.5° is shown truncated as 45.
        assertEquals("45", text(R.id.compassText));
        pointAt(47.5);
        // 47.5° is only 2° from the shown 45°, so the readout does not change.
        assertEquals("45", text(R.id.compassText));
        pointAt(200.5);
        // A turn of 155° updates the readout.
        assertEquals("200", text(R.id.compassText));
        tap(R.id.compassText);
        pointAt(300.5);
        // After the tap the compass shows true north: the magnetic 300.5 plus the declination,
        // truncated.
        assertEquals(String.valueOf((int) (300.5 + declination())), text(R.id.compassText));

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Calls the accuracy callback on every registered listener directly, as the sensor service
        // would.
        for (SensorEventListener l : shadowOf(sensors).getListeners()) {
            l.onAccuracyChanged(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        }
        assertEquals("Compass accuracy high", text(R.id.sensorStatusText));
    }

    @Test
    public void unknownStoredUnitsFallBackToTheDefaults() {
        // Stores 9 under every unit key and commits at once.
        app.getSharedPreferences(SettingsService.getUnitsPrefsName(), 0).edit().putInt("coordinate", 9)
                .putInt("altitude", 9).putInt("speed", 9).putInt("compass", 9).putInt("heading", 9).commit();
        // getUnitSettings falls back to these values for every key. They match the labels a fresh
        // screen shows: DMS, meters, m/s, magnetic compass and true heading.
        assertEquals(new UnitSettings(CoordinateFormat.DMS, Span.METER, SpeedFormat.MPS, CompassFormat.MAG,
                CompassFormat.TRUE), ContextSettingsKt.getUnitSettings(app));
    }
}
