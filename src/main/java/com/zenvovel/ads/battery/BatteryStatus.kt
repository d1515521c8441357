/*
 * Names BatteryManager's charging status codes for IntentBatteryProvider and
 * BatteryManagerProvider.
 */
package com.zenvovel.ads.battery

import android.os.BatteryManager

internal enum class BatteryStatus(val value: Int) {
    UNKNOWN(BatteryManager.BATTERY_STATUS_UNKNOWN),
    CHARGING(BatteryManager.BATTERY_STATUS_CHARGING),
    DISCHARGING(BatteryManager.BATTERY_STATUS_DISCHARGING),
    NOT_CHARGING(BatteryManager.BATTERY_STATUS_NOT_CHARGING),
    FULL(BatteryManager.BATTERY_STATUS_FULL);

    companion object {
        /**
         * An unlisted code yields null rather than UNKNOWN.
         */
        fun of(value: Int) = entries.firstOrNull { it.value == value }
    }
}
