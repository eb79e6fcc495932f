package com.ralvaza.taktracker.app

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.ralvaza.taktracker.app.enrollment.CertificateEnrollment
import com.ralvaza.taktracker.device.SensorService
import com.ralvaza.taktracker.device.SensorStatus
import com.ralvaza.taktracker.domain.EmergencyType
import com.ralvaza.taktracker.domain.Location
import com.ralvaza.taktracker.domain.units.UnitSettings
import com.ralvaza.taktracker.getLocalBCM
import com.ralvaza.taktracker.toast
import gov.tak.taktracker.R

/**
 * The main screen: shows the service's status and this device's position, heading, altitude,
 * speed and compass, and opens chat, the emergency dialog and the settings.
 */
class TakTrackerActivity : AppCompatActivity() {
    val logger = AndroidLogger(TakTrackerActivity::class.java.simpleName)
    private val viewCache = HashMap<Int, View?>()
    /**
     * Read from the stored settings in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var unitSettings: UnitSettings
    /**
     * All zeros until updateLocation is first called.
     */
    var location = Location(0.0, 0.0, 0.0, 0F, 0F, 0L, 0F)
    var lastHeading = 0.0
    var emergency = EmergencyType.Cancel
    var unreadMessages = 0
    /**
     * Null until the bind completes and again after a disconnect, so every use goes through ?.
     */
    var service: TakTrackerService? = null
    private val receiver = StatusReceiver(this)
    private val sensorService = SensorService()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // A binder of any other type leaves service null.
            service = (binder as? TakTrackerService.LocalBinder)?.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
        }
    }

    companion object {
        const val SETTINGS_REQUEST_CODE = 345
        const val GPS_PERMISSION_REQUEST_CODE = 1
    }

    // Looks up a view by id once and caches it for later calls.
    fun `_$_findCachedViewById`(id: Int): View? {
        // A missing view caches null, which counts as a miss, so it is looked up again on the next
        // call.
        return viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }
    }

    fun getMetricsService(): MetricsService = MetricsService(unitSettings)

    fun updateLocation(location: Location) {
        this.location = location
    }

    fun showLocation(location: Location) {
        // May be called from any thread; the labels are only touched on the main thread.
        runOnUiThread(LocationLabelUpdater(this, location))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        unitSettings = ContextSettingsKt.getUnitSettings(this)
        `_$_findCachedViewById`(R.id.positionText)!!.setOnClickListener(CoordinateFormatClickListener(this))
        `_$_findCachedViewById`(R.id.headingText)!!.setOnClickListener(HeadingFormatClickListener(this))
        `_$_findCachedViewById`(R.id.altitudeText)!!.setOnClickListener(AltitudeFormatClickListener(this))
        `_$_findCachedViewById`(R.id.speedText)!!.setOnClickListener(SpeedFormatClickListener(this))
        `_$_findCachedViewById`(R.id.compassText)!!.setOnClickListener(CompassFormatClickListener(this))

        val filter = IntentFilter(TakTrackerService.ACTION_STATUS)
        filter.addAction(TakTrackerService.ACTION_INCOMING_CHAT)
        // Unregistered in onDestroy; the receiver holds this activity.
        getLocalBCM(this).registerReceiver(receiver, filter)

        @Suppress("UNCHECKED_CAST")
        sensorService.onNewOrientation = CompassHandler(this) as (FloatArray) -> Unit
        @Suppress("UNCHECKED_CAST")
        sensorService.onNewAccurracy = SensorAccuracyHandler(this) as (SensorStatus) -> Unit
        // Stopped in onDestroy.
        sensorService.start(this)

        val intent = Intent(this, TakTrackerService::class.java)
        // Started as well as bound, so the service keeps running after onDestroy unbinds; only
        // Quit stops it.
        startService(intent)
        bindService(intent, connection, Context.BIND_AUTO_CREATE)

        val permissions = IPermissionsService.Companion.instance
        if (!permissions.hasGpsPermission(this)) {
            // The answer arrives in onRequestPermissionsResult with this request code.
            permissions.requestGpsPermission(this, GPS_PERMISSION_REQUEST_CODE)
        }
        if (!ContextSettingsKt.getConnectionSettings(this).isValid()) {
            // Dismissing it calls onEnrollmentDialogDismissed, which offers it again while the
            // settings stay invalid.
            CertificateEnrollment.showEnrollmentDialog(this)
        }
    }

    override fun onDestroy() {
        // Sensors, receiver and binding are released before super.onDestroy().
        sensorService.stop()
        getLocalBCM(this).unregisterReceiver(receiver)
        unbindService(connection)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == GPS_PERMISSION_REQUEST_CODE) {
            // An empty result array means the request was cancelled; that counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onConnectionSettingsSaved()
            } else {
                runOnUiThread(PermissionDeniedTask(this))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        // The chat icon must be a layer-list drawable, or this cast throws.
        TakUtilsKt.setBadgeCount(this, menu.findItem(R.id.action_chat).icon as LayerDrawable, unreadMessages)
        if (emergency != EmergencyType.Cancel) {
            // Cancel means no emergency is active, and the default title is kept.
            menu.findItem(R.id.action_emergency).title = "EMERGENCY: $emergency"
        }
        menu.findItem(R.id.action_quit).isVisible = !ContextSettingsKt.getHideQuitButton(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_chat -> startActivity(Intent(this, ChatActivity::class.java))
            R.id.action_emergency -> EmergencyDialog(emergency, EmergencyTypeHandler(this)).show(fragmentManager, "emergency")
            R.id.action_settings -> startActivityForResult(Intent(this, ConnectionSettingsActivity::class.java), SETTINGS_REQUEST_CODE)
            R.id.action_quit -> {
                // Stopped before finishing; otherwise the started service would outlive the
                // activity.
                stopService(Intent(this, TakTrackerService::class.java))
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled settings screen leaves the service as it is.
        if (requestCode == SETTINGS_REQUEST_CODE && resultCode == RESULT_OK) {
            onConnectionSettingsSaved()
        }
    }

    /**
     * The service picks up the stored settings; may be called from any thread.
     */
    fun onConnectionSettingsSaved() {
        runOnUiThread {
            // Without GPS permission, or before the service is bound, init is skipped.
            if (IPermissionsService.Companion.instance.hasGpsPermission(this)) {
                service?.init()
            }
        }
    }

    fun onCertificateEnrolled() {
        runOnUiThread { toast(this, "certificate enrolled") }
    }

    /**
     * The enrollment dialog is offered again while the settings are not valid.
     */
    fun onEnrollmentDialogDismissed() {
        if (!ContextSettingsKt.getConnectionSettings(this).isValid()) {
            CertificateEnrollment.showEnrollmentDialog(this)
        }
    }
}
