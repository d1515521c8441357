/*
 * Plain holder for a device fix joined with its geocoded address parts; address fields are
 * nullable because geocoding may leave them out.
 */
package com.zenvovel.ads

import java.util.Date

internal data class UserLocation(
    val accuracy: Accuracy,
    val adminArea: String?,
    val altitude: Double,
    val bearing: Float,
    val locality: String?,
    val countryCode: String?,
    val timestamp: Date,
    val featureName: String?,
    val latitude: Double,
    val longitude: Double,
    val postalCode: String?,
    val provider: String?,
    val speed: Speed,
    val subAdminArea: String?,
    val subLocality: String?,
    val subThoroughfare: String?,
    val thoroughfare: String?,
) {

    /**
     * vertical is nullable, matching getVerticalAccuracy; horizontal is always present.
     */
    data class Accuracy(val horizontal: Float, val vertical: Float?)

    /**
     * accuracy is nullable, matching getSpeedAccuracy.
     */
    data class Speed(val accuracy: Float?, val value: Float)

}
