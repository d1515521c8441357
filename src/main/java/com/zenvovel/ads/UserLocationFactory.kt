/*
 * Turns a device location into a UserLocation. It takes the caller's location or else asks
 * LocationProvider, and it can add address fields from a single reverse-geocode result in the US
 * locale. Failures collapse to null at two levels: the whole result in create, and only the
 * address in lookupAddress.
 */
package com.zenvovel.ads

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.zenvovel.ads.consent.ConsentManager
import java.util.Date
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * Factory that creates a `UserLocation` data model object.
 */
internal object UserLocationFactory {

    // PUBLIC

    suspend fun create(
        context: Context,
        location: Location?,
        lookForGeocoding: Boolean
    ) = runCatching {
        // Without location consent this throws, and runCatching turns it into a null result;
        // only a cancellation of the caller is passed on.
        require(ConsentManager.canCollectLocation(context))

        // When both the argument and LocationProvider give null, requireNotNull throws, so create
        // returns null rather than a partly filled result.
        val finalLocation = requireNotNull(location ?: LocationProvider.getLocation(context))

        val latitude = finalLocation.latitude
        val longitude = finalLocation.longitude

        // With geocoding skipped, every address field such as locality or postalCode stays null,
        // while coordinates, accuracy and speed still come from the location.
        val address = if (lookForGeocoding)
            lookupAddress(context, latitude, longitude)
        else null

        // The address fields use safe calls, so a null address simply leaves them null. The
        // timestamp wraps the fix time, in epoch milliseconds, in a Date.
        return@runCatching UserLocation(
            accuracy = UserLocation.Accuracy(
                finalLocation.accuracy,
                finalLocation.getVerticalAccuracy()
            ),
            adminArea = address?.adminArea,
            altitude = finalLocation.altitude,
            bearing = finalLocation.bearing,
            locality = address?.locality,
            countryCode = address?.countryCode,
            timestamp = Date(finalLocation.time),
            featureName = address?.featureName,
            latitude = latitude,
            longitude = longitude,
            postalCode = address?.postalCode,
            provider = finalLocation.provider,
            speed = UserLocation.Speed(
                finalLocation.getSpeedAccuracy(),
                finalLocation.speed
            ),
            subAdminArea = address?.subAdminArea,
            subLocality = address?.subLocality,
            subThoroughfare = address?.subThoroughfare,
            thoroughfare = address?.thoroughfare
        )
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()

    /**
     * Any geocoder failure but a cancellation yields null instead of failing the whole location.
     */
    private suspend fun lookupAddress(
        context: Context,
        latitude: Double,
        longitude: Double
    ): Address? = runCatching {
        // Locale.US fixes the language of the returned address names. Only the first of at most
        // one result is used, and a null list also gives null.
        Geocoder(context, Locale.US)
            .lookup(latitude, longitude, maxResults = 1)
            ?.firstOrNull()
    }.onFailure { if (it is CancellationException) throw it }.getOrNull()

}
