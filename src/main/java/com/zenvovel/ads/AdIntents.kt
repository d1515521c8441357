/*
 * Builds an explicit Intent for the receiver class that carries the ad response, an identifier and
 * any caller extras.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.reflect.KClass

internal fun KClass<*>.createIntent(
    context: Context,
    adResponse: AdResponse,
    identifier: Long,
    extras: Bundle?
) = Intent(context, this.java).apply {
    if (extras != null) {
        putExtras(extras)
    }
    // These keys are written after the caller extras, so they override any entries in those extras
    // that have the same names.
    putExtra("adResponse", adResponse)
    putExtra("identifier", identifier)
}
