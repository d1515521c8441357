/*
 * Loads a Google rewarded ad as a suspend call. load() suspends a cancellable coroutine and starts
 * RewardedAd.load, and the callback then resumes it with a Success holding the ad or a Failure
 * holding the error.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RewardedLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest
) : GoogleAdLoader<RewardedAd>(context, "rewarded", adUnitId, adRequest) {

    /**
     * Links the SDK callback to the suspended caller by resuming the continuation it was given.
     */
    class RewardedLoadCallback(
        private val continuation: Continuation<GoogleAdLoader.LoadResult<RewardedAd>>,
    ) : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            continuation.resume(GoogleAdLoader.LoadResult.Success(ad))
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resume(GoogleAdLoader.LoadResult.Failure(error))
        }
    }

    /**
     * Uses the context, ad unit and request that the constructor passes up to GoogleAdLoader.
     */
    override suspend fun load(): GoogleAdLoader.LoadResult<RewardedAd> = suspendCancellableCoroutine {
        RewardedAd.load(context, adUnitId, adRequest, RewardedLoadCallback(it))
    }

}
