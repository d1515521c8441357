package com.zenvovel.ads

import java.io.Serializable
import s5.b_2

/**
 * Serializable, so it travels in intents; type names the module that shows it.
 */
internal data class AdResponse(
    @b_2("type")
    val type: String,
) : Serializable
