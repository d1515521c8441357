package com.zenvovel.ads

import s5.b_2

/**
 * The adapters list is serialized under the "adapters" key.
 */
internal data class Mediation(

    @b_2("adapters")
    val adapters: List<MediationAdapter>,

)
