package com.zenvovel.ads.fullscreen

/**
 * A full-screen ad of format T, as FullscreenAdRegistry tracks it.
 */
internal interface FullscreenAd<T> {
    /**
     * Read again on each query, so it must give the current state.
     */
    val isShowing: Boolean
}
