/*
 * Fetches HTTP resources through one lazily built OkHttp client that has a disk cache sized by
 * CacheHelper from its directory. Each fetch gets the shared client, runs the request with a body
 * reader, and turns any thrown error into null.
 */
package com.zenvovel.ads

import android.content.Context
import java.io.InputStream
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

internal object HttpClient {

    private var client: OkHttpClient? = null

    suspend fun fetchBytes(context: Context, request: Request): ByteArray? =
        fetch(context, request) { it.bytes() }

    suspend fun fetchStream(context: Context, request: Request): InputStream? =
        fetch(context, request) { it.byteStream() }

    /**
     * Fetches the given URL and consumes its body, so the response ends up in the HTTP cache.
     */
    suspend fun hasContent(context: Context, url: String?): Boolean {
        // A null, empty or malformed URL gives false without making a network call.
        val request = url.buildRequest() ?: return false
        // The result is true only if the request ran and the body reader finished, because any
        // thrown error becomes null and so false.
        return fetch(context, request, ResponseBody::consume) != null
    }

    private suspend fun <T> fetch(
        context: Context,
        request: Request,
        block: (ResponseBody) -> T,
    ): T? {
        return try {
            client(context).request(request, block)
        } catch (t: Throwable) {
            null
        }
    }

    fun String?.buildRequest(block: (Request.Builder.() -> Unit)? = null): Request? {
        if (this == null) return null

        return try {
            if (isEmpty()) return null

            // url() throws on a malformed address, and the catch turns that, or any error from
            // block, into null.
            Request.Builder()
                .url(this)
                .apply { block?.invoke(this) }
                .build()
        } catch (t: Throwable) {
            null
        }
    }

    @Synchronized
    private fun client(context: Context): OkHttpClient = this.client ?: run {
        val appContext = context.applicationContext
        buildClient(appContext).also { this.client = it }
    }

    private fun buildClient(context: Context): OkHttpClient {
        val cache = createCache(context)
        return HttpClientFactory.create {
            cache(cache)
        }
    }

    private fun createCache(context: Context) = CacheHelper.getDirectory(context).let {
        val maxSize = CacheHelper.calculateSize(it)
        Cache(it, maxSize)
    }

}
