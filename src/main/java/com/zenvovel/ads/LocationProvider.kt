/*
 * Picks the device's most recent cached location, without asking for a new fix.
 */
package com.zenvovel.ads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

internal object LocationProvider {

    /**
     * The newest last-known location over the enabled providers; null without a location
     * permission.
     */
    @Suppress("MissingPermission")
    fun getLocation(context: Context): Location? {
        // Either the fine or the coarse permission is enough.
        val permitted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
        if (!permitted) return null
        val manager = context.getSystemService(LocationManager::class.java) ?: return null
        // Enabled providers only; those with no cached fix drop out and the newest time wins, so
        // no fixes at all gives null.
        return manager.getProviders(true)
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

}
