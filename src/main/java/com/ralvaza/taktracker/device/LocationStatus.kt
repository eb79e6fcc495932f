/*
 * Lists the GPS states reported to the location service, each with its display text.
 */
package com.ralvaza.taktracker.device

import java.io.Serializable

enum class LocationStatus(val description: String) : Serializable {
    DISABLED("GPS disabled"),
    UNAVAILABLE("GPS unavailable"),
    AVAILABLE("GPS available"),
    ACTIVE("GPS active")
}
