/*
 * Gson data shapes for a device context report: screen metrics, OS, model, battery and carrier
 * codes, and user data, under JSON keys fixed by SerializedName so renaming a property leaves the
 * output unchanged.
 */
package com.zenvovel.ads

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus

internal data class ContextInfo(
    @SerializedName("screen")
    val screen: ScreenInfo,

    @SerializedName("system")
    val system: DeviceInfo,

    @SerializedName("user")
    val user: UserData,
)

/**
 * Pixel width and height plus density, as ContextInfoSource.screen copies them from
 * displayMetrics.
 */
internal data class ScreenInfo(
    @SerializedName("width")
    val width: Int,

    @SerializedName("height")
    val height: Int,

    @SerializedName("density")
    val density: Float,
)

/**
 * Battery and carrier fields are nullable because each source may lack them; Gson by default
 * leaves null fields out of its output.
 */
internal data class DeviceInfo(
    @SerializedName("osVersion")
    val osVersion: String,

    @SerializedName("model")
    val model: String,

    @SerializedName("batteryLevel")
    val batteryLevel: Int?,

    @SerializedName("batteryStatus")
    val batteryStatus: BatteryStatus?,

    @SerializedName("batteryPlugged")
    val batteryPlugged: BatteryPlugged?,

    @SerializedName("batteryHealth")
    val batteryHealth: BatteryHealth?,

    @SerializedName("batteryTemperature")
    val batteryTemperature: Int?,

    @SerializedName("mcc")
    val mcc: String?,

    @SerializedName("mnc")
    val mnc: String?,
)
