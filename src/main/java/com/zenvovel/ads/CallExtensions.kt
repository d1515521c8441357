/*
 * Bridges OkHttp calls to coroutines: awaiting enqueues the call and cancels it when the coroutine
 * is cancelled.
 */
package com.zenvovel.ads

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Response

internal suspend fun Call.awaitResponse() = suspendCancellableCoroutine<Response> {
    enqueue(ContinuationCallback(it))
    it.invokeOnCancellation { cancelCall() }
}

internal fun Call.cancelCall() = runCatching { cancel() }.isSuccess
