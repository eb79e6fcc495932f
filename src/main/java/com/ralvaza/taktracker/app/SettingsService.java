/*
 * Persists the app's settings in three private SharedPreferences files, one for general flags, one
 * for connection settings and the device UID, and one for unit formats. The TLS certificate and
 * per-server credentials go to the ITakDatabase instead. That database is set up lazily: the paths
 * that use it check isInitialized and, if needed, open it in the app's databases directory under
 * two IDs made by hashing a stored random UUID with the device ID. The certificate and the device
 * UID are cached in fields so repeated reads skip storage, and saving a certificate clears the
 * certificate cache.
 */
package com.ralvaza.taktracker.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.atakmap.coremap.conversions.CoordinateFormat;
import com.atakmap.coremap.conversions.Span;
import com.ralvaza.taktracker.TakExtensionsKt;
import com.ralvaza.taktracker.data.ITakDatabase;
import com.ralvaza.taktracker.device.CommsCompanion;
import com.ralvaza.taktracker.domain.AuthCredentials;
import com.ralvaza.taktracker.domain.ConnectionSettings;
import com.ralvaza.taktracker.domain.TakCertificate;
import com.ralvaza.taktracker.domain.units.CompassFormat;
import com.ralvaza.taktracker.domain.units.SpeedFormat;
import com.ralvaza.taktracker.domain.units.UnitSettings;

import java.io.File;
import java.lang.reflect.Method;
import java.util.UUID;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SettingsService implements ISettingsService {
    
    public static final SettingsServiceCompanion companion = new SettingsServiceCompanion(null);
    /**
     * Names of the three preference files; the static getters expose them so other code opens the
     * same files.
     */
    private static final String GENERAL_PREFS = "com.ralvaza.taktracker.general";
    private static final String PREFERENCES_PREFS = "com.ralvaza.taktracker.preferences";
    private static final String UNITS_PREFS = "com.ralvaza.taktracker.units";
    /**
     * Last certificate read from the database; null means not yet loaded or cleared by
     * saveCertificate.
     */
    private TakCertificate certCache;
    /**
     * Device UID once resolved by getDeviceId; it is kept for the life of this object.
     */
    private String cachedUid;
    /**
     * Holds certificates and server credentials; callers must ensure it is initialized before
     * reading or writing.
     */
    private final ITakDatabase takDatabase;
    
    public static final String getGeneralPrefsName() {
        return GENERAL_PREFS;
    }
    
    public static final String getPreferencesPrefsName() {
        return PREFERENCES_PREFS;
    }
    
    public static final String getUnitsPrefsName() {
        return UNITS_PREFS;
    }
    
    public final ITakDatabase getTakDatabase() {
        return this.takDatabase;
    }
    
    @Override
    public boolean getHideQuitButton(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS, Context.MODE_PRIVATE);
        // An absent key yields false, so the quit button is shown by default.
        return prefs.getBoolean("hide_quit", false);
    }
    
    @Override
    public void setHideQuitButton(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("hide_quit", value).apply();
    }
    
    @Override
    public boolean getBlindMode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean("blind_mode", false);
    }
    
    @Override
    public void setBlindMode(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("blind_mode", value).apply();
    }
    
    @Override
    public String getSettingsPassword(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS, Context.MODE_PRIVATE);
        // An absent key yields an empty string, meaning no password set.
        return String.valueOf(prefs.getString("settings_password", ""));
    }
    
    @Override
    public void setSettingsPassword(Context context, String password) {
        SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString("settings_password", password).apply();
    }
    
    @Override
    public boolean getStartOnBoot(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS, Context.MODE_PRIVATE);
        // Unlike the other flags this defaults to true, so start on boot is on until turned off.
        return prefs.getBoolean("start_on_boot", true);
    }
    
    @Override
    public void setStartOnBoot(Context context, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(GENERAL_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putBoolean("start_on_boot", value).apply();
    }
    
    @Override
    public void setConnectionSettings(Context context, ConnectionSettings prefs) {
        // Runs before any write, so if it throws nothing is stored.
        prefs.validate();
        if (prefs.getSsl()) {
            if (prefs.getCertificate() == null) {
                // SSL without a certificate is rejected before any preference is written;
                // sneakyThrow throws itself, the outer throw only ends control flow for the
                // compiler.
                throw sneakyThrow(new Exception("missing certs"));
            }
            // The certificate reaches the database before the preferences are applied, so it is
            // kept even if a later step throws.
            this.saveCertificate(context, prefs.getCertificate());
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_PREFS, Context.MODE_PRIVATE).edit();
        editor.putString("callsign", prefs.getCallsign());
        editor.putString("team", prefs.getTeam());
        editor.putString("role", prefs.getRole());
        editor.putString("host", prefs.getHost());
        editor.putLong("port", prefs.getPort());
        editor.putBoolean("ssl", prefs.getSsl());
        editor.putBoolean("auth", prefs.getAuth());
        // Credentials are written only when auth is on and both username and password are
        // non-null; otherwise any stored entry for this server is left as it was.
        if (prefs.getAuth()) {
            if (prefs.getUsername() != null && prefs.getPassword() != null) {
                // credentials are stored per host:port:protocol
                String key = prefs.getHost() + ':' + prefs.getPort() + ':';
                if (prefs.getSsl()) {
                    key = key + "ssl";
                } else {
                    key = key + "tcp";
                }

                if (!this.takDatabase.isInitialized()) {
                    this.initializeDatabase(context);
                }
                this.takDatabase.saveServerAuth(key, new AuthCredentials(prefs.getUsername(), prefs.getPassword()));
            }
        }
        editor.putString("enrollmentUser", prefs.getEnrollmentUser());
        editor.putString("enrollmentPass", prefs.getEnrollmentPass());
        editor.putString("enrollmentPort", prefs.getEnrollmentPort());
        // All preference puts are committed together here and written to disk asynchronously.
        editor.apply();
    }
    
    @Override
    public ConnectionSettings getConnectionSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_PREFS, Context.MODE_PRIVATE);
        String callSign = prefs.getString("callsign", null);
        // Team and role fall back to "Cyan" and "Team Member" when never saved.
        String team = prefs.getString("team", "Cyan");
        String role = prefs.getString("role", "Team Member");

        String host = prefs.getString("host", null);
        // The port is kept as a long; anything outside 0 to Integer.MAX_VALUE, including the -1
        // default for a missing key, becomes -1, while 8089 stays 8089.
        long storedPort = prefs.getLong("port", -1L);
        int port;
        if (storedPort <= Integer.MAX_VALUE && storedPort >= 0L) {
            port = (int)storedPort;
        } else {
            port = -1;
        }
        boolean ssl = prefs.getBoolean("ssl", false);
        TakCertificate cert = null;
        if (ssl) {
            // The certificate is loaded only for SSL; plain connections get null.
            cert = this.loadCertificate(context);
        }
        String username = null;
        String password = null;
        
        boolean auth = prefs.getBoolean("auth", false);
        if (auth) {
            // credentials are stored per host:port:protocol
            String key = host + ':' + port + ':';
            if (ssl) {
                key = key + "ssl";
            } else {
                key = key + "tcp";
            }

            if (!this.takDatabase.isInitialized()) {
                this.initializeDatabase(context);
            }
            AuthCredentials credentials = this.takDatabase.getServerAuth(key);
            // With no stored entry, auth stays true while username and password stay null.
            if (credentials != null) {
                username = credentials.getUsername();
                password = credentials.getPassword();
            }
        }

        String enrollmentUser = prefs.getString("enrollmentUser", "");
        String enrollmentPass = prefs.getString("enrollmentPass", "");
        String enrollmentPort = prefs.getString("enrollmentPort", "");
        return new ConnectionSettings(callSign, host, port, ssl, cert, auth, username, password, String.valueOf(team), String.valueOf(role), enrollmentUser, enrollmentPass, enrollmentPort);
    }
    
    @Override
    public UnitSettings getUnitSettings(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(UNITS_PREFS, Context.MODE_PRIVATE);
        // Defaults: DMS coordinates, meters, metres per second, magnetic compass and true heading.
        int coordinateValue = prefs.getInt("coordinate", CoordinateFormat.DMS.getValue());
        int altitudeValue = prefs.getInt("altitude", Span.METER.getValue());
        int speedValue = prefs.getInt("speed", SpeedFormat.MPS.getValue());
        int compassValue = prefs.getInt("compass", CompassFormat.MAG.getValue());
        int headingValue = prefs.getInt("heading", CompassFormat.TRUE.getValue());
        CoordinateFormat storedCoordinateFormat = CoordinateFormat.find(coordinateValue);
        // A stored value that no longer maps to a format falls back to the same default as a
        // missing key.
        CoordinateFormat coordinateFormat = storedCoordinateFormat == null ? CoordinateFormat.DMS : storedCoordinateFormat;
        Span storedAltitudeFormat = Span.findFromValue(altitudeValue);
        Span altitudeFormat = storedAltitudeFormat == null ? Span.METER : storedAltitudeFormat;
        SpeedFormat storedSpeedFormat = SpeedFormat.companion.fromValue(speedValue);
        SpeedFormat speedFormat = storedSpeedFormat == null ? SpeedFormat.MPS : storedSpeedFormat;
        CompassFormat storedCompassFormat = CompassFormat.companion.fromValue(compassValue);
        CompassFormat compassFormat = storedCompassFormat == null ? CompassFormat.MAG : storedCompassFormat;
        CompassFormat storedHeadingFormat = CompassFormat.companion.fromValue(headingValue);
        CompassFormat headingFormat = storedHeadingFormat == null ? CompassFormat.TRUE : storedHeadingFormat;
        return new UnitSettings(coordinateFormat, altitudeFormat, speedFormat, compassFormat, headingFormat);
    }
    
    @Override
    public void setUnitSettings(Context context, UnitSettings settings) {
        SharedPreferences.Editor editor = context.getSharedPreferences(UNITS_PREFS, Context.MODE_PRIVATE).edit();
        // Each format is stored as its integer value, which getUnitSettings maps back through find
        // and fromValue.
        editor.putInt("coordinate", settings.getCoordinateFormat().getValue());
        editor.putInt("altitude", settings.getAltitudeFormat().getValue());
        editor.putInt("speed", settings.getSpeedFormat().getValue());
        editor.putInt("compass", settings.getCompassFormat().getValue());
        editor.putInt("heading", settings.getHeadingFormat().getValue());
        editor.apply();
    }
    
    /**
     * Returns the cache when set; otherwise initializes the database if needed, reads, and caches
     * the result. A null read is not cached, so the next call queries again.
     */
    private final TakCertificate loadCertificate(Context context) {
        TakCertificate cached = this.certCache;
        if (cached != null) {
            return cached;
        }

        if (!this.takDatabase.isInitialized()) {
            this.initializeDatabase(context);
        }

        this.certCache = this.takDatabase.getTakCertificate();
        return this.certCache;
    }
    
    private final void saveCertificate(Context context, TakCertificate cert) {
        // When cert equals the cache, the cache was filled by loadCertificate, which already
        // initialized the database, so initialization is needed only when they differ.
        if (!Intrinsics.areEqual(this.certCache, cert) && !this.takDatabase.isInitialized()) {
            this.initializeDatabase(context);
        }

        this.takDatabase.saveTakCertificate(cert);
        // Clearing the cache makes the next loadCertificate read back what the database now holds.
        this.certCache = null;
    }
    
    private final void initializeDatabase(Context context) {
        // One ID for the certificate store and one for the credential store, in that order in the
        // Pair.
        Pair idNames = new Pair(this.deriveDatabaseId(context, "TakCertDatabase"), this.deriveDatabaseId(context, "TakAuthDatabase"));
        // The "db" path is used only to find the app's databases directory; its parent directory
        // is passed to initialize.
        File databasePath = context.getDatabasePath("db");
        File file = databasePath.getParentFile();
        this.takDatabase.initialize(file, idNames);
    }
    
    /**
     * On the first call for a key a random UUID is created and saved in the default preferences,
     * then appended with the device ID and SHA-256 hashed to hex. The same UUID and device ID give
     * the same ID on every run, so the database stays reachable.
     */
    private final String deriveDatabaseId(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String dbId = prefs.getString(key, null);
        if (dbId == null) {
            dbId = UUID.randomUUID().toString();
            prefs.edit().putString(key, dbId).apply();
        }

        byte[] digest = TakExtensionsKt.sha256sumOfText(dbId + ContextSettingsKt.getDeviceId(context));
        return String.valueOf((digest != null ? TakExtensionsKt.toHex(digest) : null));
    }
    
    @Override
    public String getDeviceId(Context context) {
        String cached = this.cachedUid;
        if (cached != null) {
            return cached;
        }

        SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString("my_uid", null);
        // Sources are tried in order: MAC address, telephony device ID, serial number, and finally
        // a random UUID, so a value is always produced.
        if (uid == null) {
            String deviceId = fetchHardwareId();
            if (deviceId == null) {
                deviceId = fetchPhoneDeviceId(context);
            }

            if (deviceId == null) {
                deviceId = fetchSerialNumber(context);
            }

            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
            }

            // The "ANDROID-" prefix is added to whichever source won, e.g. "ANDROID-" followed by
            // the MAC address in hex.
            uid = "ANDROID-" + deviceId;
            // Persisted so later runs reuse the same UID even if the sources change or become
            // unavailable.
            prefs.edit().putString("my_uid", uid).apply();
        }

        this.cachedUid = uid;
        return uid;
    }

    /**
     * The labelled block lets a valid system property skip the SERIAL and Android ID fallback;
     * both paths end at the placeholder check.
     */
    private final String fetchSerialNumber(Context context) {
        String serialNumber = null;
        lookup: {
            // Reflect on the device
            try {
                // SystemProperties is not public API, so it is reached by reflection; any failure
                // is logged and SERIAL or the Android ID is tried.
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method get = systemProperties.getMethod("get", String.class, String.class);
                serialNumber = (String) get.invoke(systemProperties, "sys.serialnumber", "unknown");
                // Comparison ignores case; when sys.serialnumber reports "unknown",
                // ril.serialnumber is tried next.
                if (StringsKt.equals(serialNumber, "unknown", true)) {
                    serialNumber = (String) get.invoke(systemProperties, "ril.serialnumber", "unknown");
                }
                if (!StringsKt.equals(serialNumber, "unknown", true)) {
                    break lookup;
                }
            } catch (Exception e) {
                Log.d("SettingsService", "error obtaining the serial number via reflection", e);
            }

            // Or resort to SERIAL or the Android ID
            try {
                // Used when both system properties report "unknown" or can't be read; an
                // exception here returns null without logging.
                serialNumber = Build.SERIAL != null && !StringsKt.equals("unknown", Build.SERIAL, true)
                        ? Build.SERIAL
                        : Settings.Secure.getString(context.getContentResolver(), "android_id");
            } catch (Exception e) {
                return null;
            }
        }

        // placeholder values that do not identify a device
        if (serialNumber != null && (StringsKt.equals("9774d56d682e549c", serialNumber, true)
                || StringsKt.equals("unknown", serialNumber, true)
                || StringsKt.equals("000000000000000", serialNumber, true)
                || StringsKt.equals("00", serialNumber, true))) {
            // Null tells getDeviceId to fall through to a random UUID.
            return null;
        }

        return serialNumber;
    }

    private final String fetchPhoneDeviceId(Context context) {
        // The check covers the caller or this app, whichever holds the permission.
        int permission = context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE");
        String deviceId = null;
        // Without READ_PHONE_STATE the lookup is skipped
        // and null is returned.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            Object service = context.getSystemService("phone");
            // Any other service type is treated as unavailable, leaving deviceId null.
            TelephonyManager tm = service instanceof TelephonyManager ? (TelephonyManager) service : null;
            if (tm != null) {
                try {
                    deviceId = tm.getDeviceId();
                } catch (SecurityException e) {
                    // From Android 10 on only privileged apps may read it; the next source is tried.
                }
            }
        }

        return deviceId;
    }

    private final String fetchHardwareId() {
        // MAC bytes are hex-encoded; null when no address is available, sending getDeviceId to the
        // next source.
        byte[] hardwareId = CommsCompanion.INSTANCE.getMacAddress();
        return hardwareId != null ? TakExtensionsKt.toHex(hardwareId) : null;
    }
    
    /**
     * The database may arrive uninitialized; it is opened on first use by the methods that need
     * it.
     */
    public SettingsService(ITakDatabase takDatabase) {
        this.takDatabase = takDatabase;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased, so the cast does nothing at run time and the original
        // throwable propagates unchanged; the RuntimeException return type lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
