/*
 * Passes each GPS fix on to the location service after marking it ACTIVE, and moves the service
 * status to DISABLED or AVAILABLE as the provider is turned off or on.
 */
package com.ralvaza.taktracker.device

import android.location.Location
import android.location.LocationListener

/**
 * Hands each GPS fix to the location service and moves its status.
 */
class GpsListener(private val service: LocationService) : LocationListener {

    override fun onLocationChanged(location: Location) {
        setStatus(LocationStatus.ACTIVE)
        // The status goes to ACTIVE before the fix is forwarded. toLocation is resolved inside
        // with(service), so it is the service's own conversion from the Android location.
        service.onNewLocation?.invoke(with(service) { location.toLocation() })
    }

    override fun onProviderDisabled(provider: String) {
        setStatus(LocationStatus.DISABLED)
    }

    override fun onProviderEnabled(provider: String) {
        setStatus(LocationStatus.AVAILABLE)
    }

    /**
     * Sets the field before calling the callback, so a listener that reads service.status sees the
     * new value. Both callbacks are optional.
     */
    private fun setStatus(status: LocationStatus) {
        service.status = status
        service.onNewStatus?.invoke(status)
    }
}
