package com.zenvovel.ads

import com.zenvovel.ads.user.UserGender

/**
 * All fields are nullable, so each one may be left unset.
 */
internal data class UserData(
    @s5.b_2("age")
    val age: Int?,
    @s5.b_2("gender")
    val gender: UserGender?,
    @s5.b_2("id")
    val id: String?,
)
