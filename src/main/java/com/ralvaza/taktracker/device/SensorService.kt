/*
 * Listens to the default accelerometer and magnetometer and turns their latest readings into
 * orientation angles for onNewOrientation. Both sensors are registered with SensorEventHandler.
 * updateOrientation combines the public accelReading and magReading buffers through
 * getRotationMatrix and getOrientation. start and stop lock on the instance and treat a null
 * sensorManager as not running, so repeated calls do nothing.
 */
package com.ralvaza.taktracker.device

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.ralvaza.taktracker.app.AndroidLogger

class SensorService {
    val logger = AndroidLogger(SensorService::class.java.simpleName)
    private var sensorManager: SensorManager? = null
    private val listener = SensorEventHandler(this)
    var magStatus = SensorStatus.UNRELIABLE // default until we know better
    val accelReading    = FloatArray(3)
    val magReading      = FloatArray(3)
    val rotationMatrix  = FloatArray(9)
    /**
     * getOrientation fills this with azimuth, pitch and roll in radians. The same array is handed
     * to the callback on every update, so a receiver that keeps the values must copy them.
     */
    private val orientationAngles = FloatArray(3)
    var onNewOrientation: ((FloatArray) -> Unit)? = null
    var onNewAccurracy: ((SensorStatus) -> Unit)? = null

    fun start(context: Context) {
        synchronized(this) {
            if (sensorManager == null) {
                sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

                // register for accelerometer and magnetic field readings
                sensorManager?.registerListener(
                    listener, sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL
                )
                sensorManager?.registerListener(
                    listener, sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),SensorManager.SENSOR_DELAY_NORMAL
                )
            }
        }
    }

    fun stop(){
        synchronized(this) {
            sensorManager?.let { sensorManager ->
                sensorManager.unregisterListener(listener)
                this.sensorManager = null
            }
        }
    }

    fun updateOrientation(){
        onNewOrientation?.let{
            // This returns false when the readings cannot define an orientation, such as all-zero
            // arrays before any sensor events arrive. Passing null skips the inclination matrix.
            if (SensorManager.getRotationMatrix(rotationMatrix, null, accelReading, magReading)) {
                // "rotationMatrix" now has up-to-date information.
                SensorManager.getOrientation(rotationMatrix, orientationAngles)
                // "orientationAngles" now has up-to-date information.
                it.invoke(orientationAngles)
            } else {
                // No valid rotation matrix; skip this orientation update.
                logger.warning("getRotationmatrix failed")
            }
        }
    }
}
