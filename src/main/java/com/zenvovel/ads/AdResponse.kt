package com.zenvovel.ads

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so it travels in intents; type names the module that shows it.
 */
internal data class AdResponse(
    @SerializedName("type")
    val type: String,
) : Serializable
