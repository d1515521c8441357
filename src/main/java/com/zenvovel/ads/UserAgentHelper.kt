package com.zenvovel.ads

internal object UserAgentHelper {

    /**
     * The platform's default user agent, or null where it has none.
     */
    fun getUserAgent(): String? = System.getProperty("http.agent")

}
