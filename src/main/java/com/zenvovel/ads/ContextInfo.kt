package com.zenvovel.ads

import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus
import s5.b_2

internal data class ContextInfo(
    @b_2("screen")
    val screen: ScreenInfo,

    @b_2("system")
    val system: DeviceInfo,

    @b_2("user")
    val user: UserData,
)

internal data class ScreenInfo(
    @b_2("width")
    val width: Int,

    @b_2("height")
    val height: Int,

    @b_2("density")
    val density: Float,
)

internal data class DeviceInfo(
    @b_2("osVersion")
    val osVersion: String,

    @b_2("model")
    val model: String,

    @b_2("batteryLevel")
    val batteryLevel: Int?,

    @b_2("batteryStatus")
    val batteryStatus: BatteryStatus?,

    @b_2("batteryPlugged")
    val batteryPlugged: BatteryPlugged?,

    @b_2("batteryHealth")
    val batteryHealth: BatteryHealth?,

    @b_2("batteryTemperature")
    val batteryTemperature: Int?,

    @b_2("mcc")
    val mcc: String?,

    @b_2("mnc")
    val mnc: String?,
)
