package com.zenvovel.ads

import okhttp3.Request

internal class HttpCall {

    private val client = HttpClientFactory.create()

    /**
     * GETs the url and closes the response; a failed or unsuccessful request throws.
     */
    suspend fun get(url: String) {
        // Closes the body unread, so only the status decides the outcome.
        client.request(Request.Builder().url(url).build()) { it.close() }
    }

}
