/*
 * Turns ConsentManager lookups into preconditions that throw IllegalArgumentException when consent
 * data is absent or collection isn't allowed.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.consent.models.ConsentData

internal fun ConsentManager.requireConsentData(context: Context): ConsentData =
    requireNotNull(ConsentManager.get(context))

internal fun ConsentManager.requireCanCollectData(context: Context) =
    require(ConsentManager.canCollectData(context)) { "Failed requirement." }
