package com.zenvovel.ads

import s5.b_2

internal data class MediationAdapter(
    @b_2("name")
    val name: String,

    @b_2("version")
    val version: String?,
)
