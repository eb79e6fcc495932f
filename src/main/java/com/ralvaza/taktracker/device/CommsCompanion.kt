/*
 * Provides static access to the hardware address of the first interface whose name starts with
 * wlan, or null, and to the Commo held by CommsService.
 */
package com.ralvaza.taktracker.device

import com.atakmap.commoncommo.Commo
import java.net.NetworkInterface
import java.util.Locale

object CommsCompanion {
    fun getMacAddress(): ByteArray? {
        val nis = NetworkInterface.getNetworkInterfaces()
        for (ni in nis) {
            if (ni.name.lowercase(Locale.US).startsWith("wlan")) {
                return ni.hardwareAddress
            }
        }
        return null
    }

    fun getCommonCommo(): Commo? {
        return CommsService.commo
    }
}
