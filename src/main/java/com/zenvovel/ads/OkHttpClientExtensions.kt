package com.zenvovel.ads

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.blackholeSink

/**
 * Throws for a response that isn't successful, closing it; otherwise block gets the open body and
 * reads or closes it, so a stream it returns stays readable.
 */
internal suspend fun <T> OkHttpClient.request(request: Request, block: (ResponseBody) -> T): T {
    val response = newCall(request).awaitResponse()
    if (!response.isSuccessful) {
        response.close()
        // The response is closed, but code and url are still readable, so the message can name
        // them.
        throw IOException("HTTP ${response.code} for ${request.url}")
    }
    // A response from a Call always has a body, so the !! holds here.
    return block(response.body!!)
}

/**
 * Reads the body to its end, so the whole response is written to the cache, and closes it.
 */
internal fun ResponseBody.consume() {
    // use closes the body even if reading throws.
    use { it.source().readAll(blackholeSink()) }
}
