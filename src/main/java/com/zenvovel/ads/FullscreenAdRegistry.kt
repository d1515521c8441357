/*
 * Tracks fullscreen ads through weak keys, so ads no longer referenced elsewhere drop out, and
 * reports whether any tracked ad is showing.
 */
package com.zenvovel.ads

import com.zenvovel.ads.fullscreen.FullscreenAd
import java.util.WeakHashMap

internal object FullscreenAdRegistry {

    private val ads = WeakHashMap<FullscreenAd<*>, Int>()

    // PUBLIC

    fun isAnyShowing() = ads.any { it.key.isShowing }

    // INTERNAL

    fun unregister(ad: FullscreenAd<*>) {
        ads.remove(ad)
    }

    fun register(ad: FullscreenAd<*>) {
        ads[ad] = ad.hashCode()
    }

}
