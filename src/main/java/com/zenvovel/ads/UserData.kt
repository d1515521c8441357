/*
 * Gson model for user age, gender and id; all nullable with no defaults, so callers pass each.
 */
package com.zenvovel.ads

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.user.UserGender

internal data class UserData(
    @SerializedName("age")
    val age: Int?,
    @SerializedName("gender")
    val gender: UserGender?,
    @SerializedName("id")
    val id: String?,
)
