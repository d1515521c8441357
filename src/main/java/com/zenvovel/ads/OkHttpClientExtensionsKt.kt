package com.zenvovel.ads

import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import okio.blackholeSink

/**
 * Throws for a response that isn't successful; the response is closed once block has read the body.
 */
internal suspend fun <T> OkHttpClient.request(request: Request, block: (ResponseBody) -> T): T =
    newCall(request).awaitResponse().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
        block(response.body!!)
    }

/**
 * Reads the body to its end, so the whole response is written to the cache, and closes it.
 */
internal fun ResponseBody.consume() {
    use { it.source().readAll(blackholeSink()) }
}
