package com.zenvovel.ads

import s5.b_2

internal data class InstallReferrer(
    @b_2("referrer")
    val referrer: String?,
)
