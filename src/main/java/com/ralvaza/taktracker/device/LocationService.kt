/*
 * Wraps the Android LocationManager so that GPS fixes reach the app as domain Location objects
 * through the onNewLocation callback. Callbacks should be set before initialize, because
 * initialize immediately pushes the last known fix before it registers locationListener for new
 * updates. Updates are requested every gpsInterval milliseconds with no minimum distance, and
 * shutdown unregisters that listener. Both methods lock on the instance and treat a null
 * locationManager as not running, so repeated calls do nothing.
 */
package com.ralvaza.taktracker.device

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import com.ralvaza.taktracker.app.AndroidLogger

class LocationService {
    val logger = AndroidLogger(LocationService::class.java.simpleName)

    /**
     * Passed as minTime to requestLocationUpdates, so 9000 asks the provider for fixes no more
     * often than about every 9 seconds.
     */
    private var gpsInterval = 9000L // GPS update interval in milliseconds
    var status = LocationStatus.UNAVAILABLE // default until we know better
    var onNewLocation: ((com.ralvaza.taktracker.domain.Location) -> Unit)? = null
    var onNewStatus: ((LocationStatus) -> Unit)? = null

    val locationListener: LocationListener = GpsListener(this)

    private var locationManager: LocationManager? = null


    @SuppressLint("MissingPermission")
    fun initialize(context: Context) {
        synchronized(this) {
            if (locationManager == null) {
                val manager = context.getSystemService(Context.LOCATION_SERVICE)
                        as LocationManager

                // fire off last know location, so we don't have to wait
                // for a new fix
                val curLoc = manager.getLastKnownLocation(
                    LocationManager.GPS_PROVIDER
                )

                if (curLoc != null) {
                    onNewLocation?.invoke(curLoc.toLocation())
                    logger.debug("starting at previous location: ${curLoc.toLocation()}")
                } else {
                    logger.debug("no previous location available")
                }

                // register ourselves to get future updates
                manager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    gpsInterval,
                    0f, locationListener
                )
                locationManager = manager

                // isLocationEnabled exists only from API 28, so on older versions status keeps
                // whatever value it already had.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    status = if (manager.isLocationEnabled) {
                        LocationStatus.AVAILABLE
                    } else {
                        LocationStatus.UNAVAILABLE
                    }
                }
            }
        }
    }

    fun shutdown() {
        synchronized(this) {
            if (locationManager == null) return
            locationManager!!.removeUpdates(locationListener)
            locationManager = null
        }
    }

    /**
     * Copies the platform fix field by field, so the domain constructor's parameter order must
     * stay latitude, longitude, altitude, bearing, speed, time, accuracy.
     */
    fun Location.toLocation(): com.ralvaza.taktracker.domain.Location {
        return com.ralvaza.taktracker.domain.Location(
            this.latitude, this.longitude,
            this.altitude, this.bearing,
            this.speed, this.time,
            this.accuracy
        )
    }
}
