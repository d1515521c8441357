/*
 * Answers the BatteryInfoSource queries from the BatteryManager system service, reading each
 * property afresh on every call.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.BatteryManager
import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus

/**
 * What BatteryManager's properties tell: level and status. A property it reports unavailable
 * (Integer.MIN_VALUE) reads as null.
 */
internal class BatteryManagerProvider(context: Context) : BatteryInfoSource {

    /**
     * Null when the service is missing; property then yields null, so every getter answers null.
     */
    private val manager = context.getSystemService(BatteryManager::class.java)

    private fun property(id: Int): Int? =
        manager?.getIntProperty(id)?.takeIf { it != Int.MIN_VALUE }

    /**
     * Plugged source, temperature and health aren't read from this service and always report null.
     */
    override fun getPlugged(): BatteryPlugged? = null

    override fun getLevel(): Int? = property(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    override fun getTemperature(): Int? = null

    override fun getHealth(): BatteryHealth? = null

    override fun getStatus(): BatteryStatus? =
        property(BatteryManager.BATTERY_PROPERTY_STATUS)?.let(BatteryStatus::of)

}
