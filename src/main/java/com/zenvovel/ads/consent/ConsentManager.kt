package com.zenvovel.ads.consent

import android.content.Context
import android.preference.PreferenceManager
import com.zenvovel.ads.consent.models.ConsentData

internal object ConsentManager {

    /**
     * Null when no consent tool has stored whether GDPR applies.
     */
    fun get(context: Context): ConsentData? {
        // The default file is where consent tools keep these values, which is why the deprecated
        // API is used.
        @Suppress("DEPRECATION")
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The presence of gdprApplies decides. The other strings without it count as nothing
        // stored.
        if (!preferences.contains("IABTCF_gdprApplies")) return null
        return ConsentData(
            gdprApplies = preferences.getInt("IABTCF_gdprApplies", 0),
            tcString = preferences.getString("IABTCF_TCString", null),
            purposeConsents = preferences.getString("IABTCF_PurposeConsents", null),
            specialFeaturesOptIns = preferences.getString("IABTCF_SpecialFeaturesOptIns", null),
        )
    }

    /**
     * True where GDPR doesn't apply, or where purpose 1 (store and access information) is consented;
     * false with nothing stored.
     */
    fun canCollectData(context: Context): Boolean =
        get(context)?.let(::canCollectData) ?: false

    /**
     * Also needs special feature 1 (precise geolocation) opted in where GDPR applies.
     */
    fun canCollectLocation(context: Context): Boolean = get(context)?.let {
        // With gdprApplies 1, PurposeConsents "10" and SpecialFeaturesOptIns "0", data may be
        // collected but location may not.
        canCollectData(it) && (it.gdprApplies == 0 || it.specialFeaturesOptIns?.getOrNull(0) == '1')
    } ?: false

    /**
     * A null or empty consent string counts as no consent wherever GDPR applies.
     */
    private fun canCollectData(data: ConsentData) =
        data.gdprApplies == 0 || data.purposeConsents?.getOrNull(0) == '1'

}
