/*
 * Bridges OkHttp's callback to a suspended coroutine: a response resumes it with the value, a
 * network failure resumes it by throwing the IOException.
 */
package com.zenvovel.ads

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class ContinuationCallback(
    private val continuation: CancellableContinuation<Response>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        // An HTTP error status still lands here; the open response passes to the resumed caller,
        // which must close it.
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }

}
