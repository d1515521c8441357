/*
 * Answers each BatteryInfoSource query from the battery broadcast, mapping raw codes to the
 * battery enums.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus

/**
 * Reads the sticky ACTION_BATTERY_CHANGED intent anew for each value; an extra the intent lacks
 * reads as null.
 */
internal class IntentBatteryProvider(private val context: Context) : BatteryInfoSource {

    /**
     * A null receiver registers nothing and just returns the last sticky broadcast, or null if
     * none was sent.
     */
    private fun batteryIntent(): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /**
     * -1 marks a missing extra and becomes null; without an intent argument a fresh broadcast is
     * read.
     */
    private fun extra(name: String, intent: Intent? = batteryIntent()): Int? =
        intent?.getIntExtra(name, -1)?.takeIf { it != -1 }

    override fun getPlugged(): BatteryPlugged? = extra(BatteryManager.EXTRA_PLUGGED)?.let(BatteryPlugged::of)

    /**
     * The level as a percentage of the intent's scale.
     */
    override fun getLevel(): Int? {
        // One intent serves both extras, so level and scale come from the same broadcast. Example:
        // level 150, scale 200 gives 150 * 100 / 200 = 75; a zero scale returns null instead of
        // dividing.
        val intent = batteryIntent()
        val level = extra(BatteryManager.EXTRA_LEVEL, intent) ?: return null
        val scale = extra(BatteryManager.EXTRA_SCALE, intent)?.takeIf { it > 0 } ?: return null
        return level * 100 / scale
    }

    override fun getTemperature(): Int? = extra(BatteryManager.EXTRA_TEMPERATURE)

    override fun getHealth(): BatteryHealth? = extra(BatteryManager.EXTRA_HEALTH)?.let(BatteryHealth::of)

    override fun getStatus(): BatteryStatus? = extra(BatteryManager.EXTRA_STATUS)?.let(BatteryStatus::of)

}
