package com.zenvovel.ads

/**
 * Both fields default to null, so a response missing either key still yields an instance.
 */
internal data class ResponseError(
    @s5.b_2("code")
    val code: String? = null,
    @s5.b_2("description")
    val description: String? = null,
)
