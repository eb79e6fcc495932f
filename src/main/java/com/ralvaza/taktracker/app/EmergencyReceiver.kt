/*
 * Applies emergency-type broadcasts to the tracker service: it updates the stored type, sends the
 * emergency, then refreshes status and the service notification.
 */
package com.ralvaza.taktracker.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralvaza.taktracker.domain.EmergencyType

class EmergencyReceiver(private val service: TakTrackerService) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (action == TakTrackerService.ACTION_EMERGENCY) {
            val type = intent!!.getSerializableExtra("emergency") as EmergencyType
            // Repeating the current type does nothing, so the same emergency is not sent twice.
            if (type != service.emergency) {
                service.logger.info("new emergency type set: $type")
                service.emergency = type
                service.sendEmergency(type)
                service.emitStatus()
                service.updateServiceNotification()
            }
        }
    }

}
