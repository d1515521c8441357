package com.zenvovel.ads.battery

import android.os.BatteryManager

/**
 * What the battery is charging from; UNPLUGGED is the intent's 0.
 */
internal enum class BatteryPlugged(val value: Int) {
    UNPLUGGED(0),
    AC(BatteryManager.BATTERY_PLUGGED_AC),
    USB(BatteryManager.BATTERY_PLUGGED_USB),
    WIRELESS(BatteryManager.BATTERY_PLUGGED_WIRELESS),
    DOCK(BatteryManager.BATTERY_PLUGGED_DOCK);

    companion object {
        /**
         * Null for any code not listed, so an unknown source is never read as UNPLUGGED.
         */
        fun of(value: Int) = entries.firstOrNull { it.value == value }
    }
}
