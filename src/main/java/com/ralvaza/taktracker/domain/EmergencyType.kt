package com.ralvaza.taktracker.domain

import java.io.Serializable

/**
 * The alerts this device can raise, with the CoT event type and emergency type they are sent as.
 */
enum class EmergencyType(val label: String, val cotType: String, val alertType: String) : Serializable {
    Cancel("Cancel", "b-a-o-can", "Cancel"),
    Alert("911 Alert", "b-a-o-tbl", "911 Alert"),
    RingTheBell("Ring The Bell", "b-a-o-pan", "Ring The Bell"),
    GeoFenceBreached("Geo-fence Breached", "b-a-g", "Geo-fence Breached"),
    InContact("In Contact", "b-a-o-opn", "In Contact");

    /**
     * Used in the menu title, e.g. "EMERGENCY: 911 Alert".
     */
    override fun toString(): String = label
}
