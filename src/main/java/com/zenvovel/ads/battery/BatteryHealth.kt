/*
 * Pairs each BatteryManager health code with a name, so raw broadcast values become enum entries.
 */
package com.zenvovel.ads.battery

import android.os.BatteryManager

internal enum class BatteryHealth(val value: Int) {
    UNKNOWN(BatteryManager.BATTERY_HEALTH_UNKNOWN),
    GOOD(BatteryManager.BATTERY_HEALTH_GOOD),
    OVERHEAT(BatteryManager.BATTERY_HEALTH_OVERHEAT),
    DEAD(BatteryManager.BATTERY_HEALTH_DEAD),
    OVER_VOLTAGE(BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE),
    UNSPECIFIED_FAILURE(BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE),
    COLD(BatteryManager.BATTERY_HEALTH_COLD);

    companion object {
        /**
         * First entry whose code equals value; an unlisted code gives null.
         */
        fun of(value: Int) = entries.firstOrNull { it.value == value }
    }
}
