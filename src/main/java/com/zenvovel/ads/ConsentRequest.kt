package com.zenvovel.ads

import com.zenvovel.ads.consent.models.ConsentData
import s5.b_2

/**
 * Annotated keys define the serialized names; udid may be absent.
 */
internal data class ConsentRequest(

    @b_2("assetKey")
    val assetKey: String,

    @b_2("auid")
    val auid: String,

    @b_2("consent")
    val consent: ConsentData,

    @b_2("udid")
    val udid: String?,

)
