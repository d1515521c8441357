package com.zenvovel.ads

import s5.b_2

/**
 * Each field is serialized under the key named in its annotation, so renaming a property keeps the
 * wire format unchanged.
 */
internal data class AppInfo(
    @b_2("appId")
    val appId: String,

    @b_2("capabilities")
    val capabilities: DeviceInfo,

    @b_2("installer")
    val installer: String?,

    @b_2("installReferrer")
    val installReferrer: InstallReferrer?,

    @b_2("permissions")
    val permissions: List<String>,

    @b_2("sdkPlatform")
    val sdkPlatform: String,

    @b_2("sdkVersion")
    val sdkVersion: String,

    @b_2("utm")
    val utm: String?,

    @b_2("version")
    val version: Long?,

    @b_2("versionName")
    val versionName: String?,
)
