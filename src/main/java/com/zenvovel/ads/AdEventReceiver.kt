/*
 * Forwards the six ad lifecycle actions listed below, for one identifier, to a plain lambda, so
 * callers can observe ad events without subclassing.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle

internal class AdEventReceiver(
    identifier: Long,
    private val listener: (String, Bundle?) -> Unit
) : AdBroadcastReceiver(identifier) {

    /**
     * The filter is built once per receiver and returned on each register call.
     */
    private val filter = IntentFilter().apply {
        addAction("click")
        addAction("complete")
        addAction("dismiss")
        addAction("loadError")
        addAction("render")
        addAction("renderError")
    }

    override fun getIntentFilter() = filter

    override fun onEvent(context: Context, action: String, bundle: Bundle?) {
        listener(action, bundle)
    }

    companion object

}
