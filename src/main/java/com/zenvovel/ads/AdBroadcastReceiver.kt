/*
 * Routes ad events through the app-wide LocalBroadcastManager and tags each broadcast with a
 * numeric identifier, so a receiver only handles events sent for its own identifier. sendEvent
 * builds and stamps the intent. Subclasses supply the action filter and handle matching events in
 * onEvent. A receiver sees events only between register and unregister.
 */
package com.zenvovel.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal abstract class AdBroadcastReceiver(private val identifier: Long) : BroadcastReceiver() {

    // METHODS

    abstract fun getIntentFilter(): IntentFilter
    abstract fun onEvent(context: Context, action: String, bundle: Bundle?)

    fun register(context: Context) {
        context
            .obtainBroadcastManager()
            .registerReceiver(this, getIntentFilter())
    }

    /**
     * Any exception is caught, and the result only reports whether unregistering completed.
     */
    fun unregister(context: Context) = runCatching {
        context
            .obtainBroadcastManager()
            .unregisterReceiver(this)
    }.isSuccess

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val bundle = intent.extras
        // A broadcast without this extra reads as -1, so it is dropped unless this receiver's
        // identifier is also -1.
        val identifier = intent.getLongExtra("identifier", -1)

        if (action == null || identifier != this.identifier) return
        onEvent(context, action, bundle)
    }

    // STATIC

    companion object {

        /**
         * Using the application context means every caller reaches the same manager, whatever
         * Context it passes.
         */
        private fun Context.obtainBroadcastManager() =
            LocalBroadcastManager.getInstance(applicationContext)

        fun sendEvent(context: Context, identifier: Long, action: String, bundle: Bundle?) {
            val intent = Intent(action)
            bundle?.let { intent.putExtras(it) }
            // The identifier is written after the bundle extras, so it overrides any "identifier"
            // key the bundle carries.
            intent.putExtra("identifier", identifier)
            context.obtainBroadcastManager().sendBroadcast(intent)
        }

    }

}
