/*
 * Gson model for an error payload; code and description default to null when absent.
 */
package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

internal data class ResponseError(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("description")
    val description: String? = null,
)
