/*
 * Gson model that holds the list of mediation adapters under the adapters key.
 */
package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

internal data class Mediation(

    @SerializedName("adapters")
    val adapters: List<MediationAdapter>,

)
