/*
 * Ties each SensorManager accuracy constant to a compass status and its display text.
 * SensorEventHandler finds a status by its accuracy and takes the first match, so each accuracy
 * must stay unique.
 */
package com.ralvaza.taktracker.device

import android.hardware.SensorManager

/**
 * The accuracy levels a sensor reports, by SensorManager's constants.
 */
enum class SensorStatus(val accuracy: Int, val description: String) {
    UNRELIABLE(SensorManager.SENSOR_STATUS_UNRELIABLE, "Compass unreliable"),
    LOW(SensorManager.SENSOR_STATUS_ACCURACY_LOW, "Compass accuracy low"),
    MEDIUM(SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM, "Compass accuracy medium"),
    HIGH(SensorManager.SENSOR_STATUS_ACCURACY_HIGH, "Compass accuracy high")
}
