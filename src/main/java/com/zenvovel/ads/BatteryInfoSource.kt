package com.zenvovel.ads

import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus

/**
 * Each getter gives null where the source can't tell.
 */
internal interface BatteryInfoSource {
    /**
     * Null means unknown here, never zero or an empty reading.
     */
    fun getPlugged(): BatteryPlugged?
    fun getLevel(): Int?
    fun getTemperature(): Int?
    fun getHealth(): BatteryHealth?
    fun getStatus(): BatteryStatus?
}
