/*
 * Gson shape holding the install referrer string, null when unknown.
 */
package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

internal data class InstallReferrer(
    @SerializedName("referrer")
    val referrer: String?,
)
