/*
 * Kotlin helpers over Location and Geocoder: the accuracy getters return null where the fix
 * carries no estimate, and lookup turns reverse geocoding into one suspend call on every API
 * level.
 */
package com.zenvovel.ads

import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal fun Location.getVerticalAccuracy(): Float? =
    if (hasVerticalAccuracy()) verticalAccuracyMeters else null

internal fun Location.getSpeedAccuracy(): Float? =
    if (hasSpeedAccuracy()) speedAccuracyMetersPerSecond else null

/**
 * From TIRAMISU the listener form is awaited; older releases use the blocking lookup.
 */
internal suspend fun Geocoder.lookup(latitude: Double, longitude: Double, maxResults: Int): List<Address>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Cancelling the coroutine ends the wait, but the geocoder request itself keeps running; a
        // later resume on the cancelled continuation is ignored.
        suspendCancellableCoroutine { continuation ->
            getFromLocation(latitude, longitude, maxResults, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    continuation.resume(addresses)
                }

                override fun onError(errorMessage: String?) {
                    // A failure surfaces as IOException, the same type the blocking branch throws,
                    // so callers catch one type either way.
                    continuation.resumeWithException(IOException(errorMessage))
                }
            })
        }
    } else {
        // Blocks the calling thread until the lookup finishes and may return null.
        @Suppress("DEPRECATION")
        getFromLocation(latitude, longitude, maxResults)
    }
