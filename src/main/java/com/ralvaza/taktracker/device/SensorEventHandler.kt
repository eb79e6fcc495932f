/*
 * Copies the x, y and z of each accelerometer or magnetic field reading into the sensor service,
 * then asks it to recompute orientation. Every accuracy change becomes a compass status.
 */
package com.ralvaza.taktracker.device

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Copies accelerometer and magnetic field readings into the sensor service and reports accuracy.
 */
class SensorEventHandler(private val service: SensorService) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // endIndex = 3 copies only the first three values, whatever the length of the event
            // array.
            Sensor.TYPE_ACCELEROMETER -> event.values.copyInto(service.accelReading, endIndex = 3)
            Sensor.TYPE_MAGNETIC_FIELD -> event.values.copyInto(service.magReading, endIndex = 3)
        }
        // Runs for every event, including sensor types that copied nothing.
        service.updateOrientation()
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // An accuracy that no entry matches falls back to UNRELIABLE. This status is stored as
        // magStatus whichever sensor reported it.
        val status = SensorStatus.values().firstOrNull { it.accuracy == accuracy } ?: SensorStatus.UNRELIABLE
        service.magStatus = status
        service.onNewAccurracy?.invoke(status)
    }
}
