package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.ralvaza.taktracker.app.TakTrackerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/**
 * Does the Android host's part for the app under Robolectric, and no more: the user's grant of the
 * location permission, the phone's sensors, creating and starting the service the app starts and
 * handing its binder to the app's bindings, GPS fixes and sensor readings through the host's
 * managers, and running the main looper.
 */
public final class AndroidHost {
    private AndroidHost() {
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The user grants the location permission, the phone has its sensors and a battery; before the app starts. */
    public static void setUpDevice() {
        // This must come before the activity is set up, so the app's permission check passes.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BatteryManager battery = (BatteryManager) app().getSystemService(Context.BATTERY_SERVICE);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        // Only sensors added here are returned by getDefaultSensor, so sensor() can send readings
        // only for these two types.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    /** Creates and starts the service the app asked to start, and binds it to the app's connections. */
    public static ServiceController<TakTrackerService> startService() {
        ShadowApplication shadow = shadowOf(app());
        // This is null unless the app has already started a service, so the activity must be set
        // up first.
        Intent intent = shadow.getNextStartedService();
        ServiceController<TakTrackerService> controller =
                Robolectric.buildService(TakTrackerService.class, intent).create().startCommand(0, 1);
        IBinder binder = controller.get().onBind(intent);
        ComponentName name = new ComponentName(app(), TakTrackerService.class);
        // Later bindService calls are handed this binder.
        shadow.setComponentNameAndServiceForBindService(name, binder);
        // Connections that were bound before the service existed get the binder now.
        for (ServiceConnection connection : shadow.getBoundServiceConnections()) {
            connection.onServiceConnected(name, binder);
        }
        run(0);
        return controller;
    }

    /** A GPS fix, through the host's location manager. */
    public static void fix(double latitude, double longitude, double altitude, float bearing, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAltitude(altitude);
        location.setBearing(bearing);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        // SystemClock here follows the main looper's clock, which run() advances.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        run(0);
    }

    /** A reading of one of the phone's sensors. */
    public static void sensor(int type, float... values) {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(type)).setValues(values).build());
        run(0);
    }

    /** Runs the main looper for about the given time, its clock kept with the real one, as the device would. */
    public static void run(long millis) {
        long last = System.currentTimeMillis();
        long end = last + millis;
        // Runs the work that is already due. With millis 0, this is all that happens.
        shadowOf(Looper.getMainLooper()).idle();
        while (System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            long now = System.currentTimeMillis();
            // The looper's clock moves by the real time that has passed, so delayed tasks run at
            // about their real intervals. The total can overshoot end by one step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }
}
