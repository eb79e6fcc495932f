package com.ralvaza.taktracker.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * A position fix: degrees, metres above the ellipsoid, bearing in degrees from true north, speed in
 * metres per second, time in milliseconds since the epoch, accuracy in metres.
 */
data class Location(
    val latitude: Double,
    val longitude: Double,
    val altitude: Double,
    val bearing: Float,
    val speed: Float,
    val time: Long,
    val accuracy: Float
) : Parcelable {

    /**
     * E.g. 1.5, 2.0, 10.0, bearing 90, speed 3 gives "1.5,2.0,10.0 90.0° 3.0m/s"; time and
     * accuracy are left out.
     */
    val summary: String
        get() = "$latitude,$longitude,$altitude $bearing° ${speed}m/s"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeDouble(altitude)
        dest.writeFloat(bearing)
        dest.writeFloat(speed)
        dest.writeLong(time)
        dest.writeFloat(accuracy)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Location> {
            override fun createFromParcel(source: Parcel): Location {
                // Reads in writeToParcel's order: three doubles, two floats, a long, then a float.
                return Location(
                    source.readDouble(), source.readDouble(), source.readDouble(),
                    source.readFloat(), source.readFloat(), source.readLong(), source.readFloat()
                )
            }

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
