package com.zenvovel.ads.consent.models

import com.google.gson.annotations.SerializedName

/**
 * The IAB TCF v2 values that a consent tool keeps in the app's default SharedPreferences. The
 * consent strings hold one '0' or '1' a purpose or special feature, the first for number 1.
 */
internal data class ConsentData(
    @SerializedName("IABTCF_gdprApplies")
    val gdprApplies: Int,

    @SerializedName("IABTCF_TCString")
    val tcString: String?,

    @SerializedName("IABTCF_PurposeConsents")
    val purposeConsents: String?,

    @SerializedName("IABTCF_SpecialFeaturesOptIns")
    val specialFeaturesOptIns: String?,
)
