package com.ralvaza.taktracker.app

import com.atakmap.coremap.conversions.CoordinateFormat
import com.atakmap.coremap.maps.coords.GeoPoint
import com.ralvaza.taktracker.domain.Location
import com.ralvaza.taktracker.domain.units.CompassFormat
import com.ralvaza.taktracker.domain.units.DMS
import com.ralvaza.taktracker.domain.units.SpeedFormat
import com.ralvaza.taktracker.domain.units.UnitSettings
import com.ralvaza.taktracker.domain.units.ConversionsKt
import mil.nga.mgrs.MGRS
import java.util.Locale
import kotlin.math.abs

/**
 * Formats the main screen's readouts in the given unit settings.
 */
class MetricsService(settings: UnitSettings) {
    val coordinateFormat = settings.coordinateFormat
    val altitudeFormat = settings.altitudeFormat
    val speedFormat = settings.speedFormat
    val compassFormat = settings.compassFormat
    val headingFormat = settings.headingFormat

    fun formatLocation(location: Location): String {
        if (coordinateFormat == CoordinateFormat.MGRS) {
            return MGRS.from(location.longitude, location.latitude).coordinate()
        }
        val lat = (if (location.latitude < 0) "S " else "N ") + DMS.Companion.fromDD(abs(location.latitude))
        val lon = (if (location.longitude < 0) "W " else "E ") + DMS.Companion.fromDD(abs(location.longitude))
        return "$lat $lon"
    }

    fun formatAltitude(altitude: Double): String {
        return String.format(Locale.US, "%.1f", ConversionsKt.convert(altitudeFormat, altitude))
    }

    /**
     * Speed is given in metres per second.
     */
    fun formatSpeed(speed: Float): String {
        val value = when (speedFormat) {
            SpeedFormat.MPS -> speed.toDouble()
            SpeedFormat.KPH -> speed * 3.6
            SpeedFormat.FPS -> speed * 3.280839895
            SpeedFormat.MPH -> speed * 2.236936292
        }
        return String.format(Locale.US, "%.1f", value)
    }

    /**
     * A GPS bearing is from true north.
     */
    fun convertHeading(point: GeoPoint, bearing: Float): Double {
        return if (headingFormat == CompassFormat.TRUE) bearing.toDouble()
        else TakUtilsKt.convertFromTrueToMagnetic(point, bearing.toDouble())
    }

    /**
     * A compass heading is from magnetic north.
     */
    fun convertCompass(point: GeoPoint, heading: Double): Double {
        return if (compassFormat == CompassFormat.MAG) heading
        else TakUtilsKt.convertFromMagneticToTrue(point, heading)
    }
}
