package com.ralvaza.taktracker.domain.units

import com.atakmap.coremap.conversions.CoordinateFormat
import com.atakmap.coremap.conversions.Span

/**
 * The formats of the main screen's readouts.
 */
data class UnitSettings(
    val coordinateFormat: CoordinateFormat,
    val altitudeFormat: Span,
    val speedFormat: SpeedFormat,
    val compassFormat: CompassFormat,
    val headingFormat: CompassFormat
)
