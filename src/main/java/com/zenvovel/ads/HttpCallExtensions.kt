/*
 * Issues GETs through HttpCall; coroutineScope waits for each launched get, so getAllAsync handles
 * URLs sequentially in list order.
 */
package com.zenvovel.ads

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal suspend inline fun HttpCall.getAllAsync(urls: List<String>) = urls.map {
    getAsync(it)
}

internal suspend inline fun HttpCall.getAsync(url: String) = coroutineScope {
    launch {
        get(url)
    }
}
