/*
 * Gathers the parts of a ContextInfo on demand: screen from display metrics, system from Build, a
 * battery aggregator and the telephony service, user from UserInfoProvider. Each call reads the
 * current values anew.
 */
package com.zenvovel.ads

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

internal class ContextInfoSource(private val context: Context) {

    fun screen(): ScreenInfo = context.resources.displayMetrics.let {
        ScreenInfo(width = it.widthPixels, height = it.heightPixels, density = it.density)
    }

    fun system(): DeviceInfo {
        val battery = BatteryInfoAggregator(context)
        // Without a TelephonyManager, MccMnc.empty supplies the carrier codes instead.
        val mccMnc = context.getSystemService(TelephonyManager::class.java)
            ?.let(MccMnc::fromTelephony) ?: MccMnc.empty
        return DeviceInfo(
            osVersion = Build.VERSION.RELEASE,
            model = Build.MODEL,
            batteryLevel = battery.getLevel(),
            batteryStatus = battery.getStatus(),
            batteryPlugged = battery.getPlugged(),
            batteryHealth = battery.getHealth(),
            batteryTemperature = battery.getTemperature(),
            mcc = mccMnc.mcc,
            mnc = mccMnc.mnc,
        )
    }

    fun user(): UserData = UserInfoProvider.getUserInfo(context)

}
