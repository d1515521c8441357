package com.zenvovel.ads

import okhttp3.OkHttpClient

internal object HttpClientFactory {

    /**
     * The user agent interceptor comes first; the caller's block may add to or change the builder.
     */
    fun create(block: OkHttpClient.Builder.() -> Unit = {}): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(UserAgentInterceptor)
            .apply(block)
            .build()

}
