/*
 * Gson shape naming an ad adapter, its version optional.
 */
package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

internal data class MediationAdapter(
    @SerializedName("name")
    val name: String,

    @SerializedName("version")
    val version: String?,
)
