/*
 * Lists the server link states, each with its display text.
 */
package com.ralvaza.taktracker.device

import java.io.Serializable

enum class CommsStatus(val description: String) : Serializable {
    DISCONNECTED("Disconnected"),
    CONNECTING("Connecting"),
    CONNECTED("Connected"),
    ERROR("Error")
}
