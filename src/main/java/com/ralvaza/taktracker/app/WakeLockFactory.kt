/*
 * Creates a new partial wake lock on each call, keeping the CPU awake while the screen may sleep;
 * the lock is returned unacquired.
 */
package com.ralvaza.taktracker.app

import android.content.Context
import android.os.PowerManager

class WakeLockFactory(private val service: TakTrackerService) : () -> PowerManager.WakeLock {
    override fun invoke(): PowerManager.WakeLock {
        return createWakeLock()
    }

    fun createWakeLock(): PowerManager.WakeLock {
        val pm = service.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TakTrackerApp:baconlock")
    }
}
