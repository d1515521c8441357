/*
 * OkHttp interceptor that adds a User-Agent header from UserAgentHelper to each outgoing request.
 * When no agent is available, it passes the request through unchanged.
 */
package com.zenvovel.ads

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal object UserAgentInterceptor : Interceptor {

    private fun Request.addUserAgent(): Request {
        val userAgent = UserAgentHelper.getUserAgent() ?: return this
        return newBuilder().addHeader("User-Agent", userAgent).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().addUserAgent()
        return chain.proceed(request)
    }

}
