package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Loads one ad of the given format through the Mobile Ads SDK.
 */
internal abstract class GoogleAdLoader<T>(
    protected val context: Context,
    protected val format: String,
    protected val adUnitId: String,
    protected val adRequest: AdManagerAdRequest,
) {

    /**
     * Load failures come back as Failure, not as an exception.
     */
    abstract suspend fun load(): LoadResult<T>

    sealed class LoadResult<T> {
        // Holds the loaded ad of type T.
        data class Success<T>(val ad: T) : LoadResult<T>()
        data class Failure<T>(val error: LoadAdError) : LoadResult<T>()
    }

}
