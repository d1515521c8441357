/*
 * Holds app and SDK details for Gson, and each field is written under the JSON key named in its
 * annotation.
 */
package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

/**
 * The device capabilities are nested as a DeviceInfo object under the capabilities key, and the
 * fields marked nullable may be null.
 */
internal data class AppInfo(
    @SerializedName("appId")
    val appId: String,

    @SerializedName("capabilities")
    val capabilities: DeviceInfo,

    @SerializedName("installer")
    val installer: String?,

    @SerializedName("installReferrer")
    val installReferrer: InstallReferrer?,

    @SerializedName("permissions")
    val permissions: List<String>,

    @SerializedName("sdkPlatform")
    val sdkPlatform: String,

    @SerializedName("sdkVersion")
    val sdkVersion: String,

    @SerializedName("utm")
    val utm: String?,

    @SerializedName("version")
    val version: Long?,

    @SerializedName("versionName")
    val versionName: String?,
)
