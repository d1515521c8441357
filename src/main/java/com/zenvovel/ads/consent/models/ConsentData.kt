package com.zenvovel.ads.consent.models

import s5.b_2

/**
 * The IAB TCF v2 values that a consent tool keeps in the app's default SharedPreferences. The
 * consent strings hold one '0' or '1' a purpose or special feature, the first for number 1.
 */
internal data class ConsentData(
    @b_2("IABTCF_gdprApplies")
    val gdprApplies: Int,

    @b_2("IABTCF_TCString")
    val tcString: String?,

    @b_2("IABTCF_PurposeConsents")
    val purposeConsents: String?,

    @b_2("IABTCF_SpecialFeaturesOptIns")
    val specialFeaturesOptIns: String?,
)
