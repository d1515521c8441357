/*
 * Turns the UMP consent-info callback API into a suspending call that resumes with null on success
 * or with the FormError from the failure callback.
 */
package com.zenvovel.ads

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Built once and shared as the default for every call.
 */
private val defaultParams = ConsentRequestParameters.Builder().build()

internal suspend fun ConsentInformation.requestConsentInfoUpdate(
    activity: Activity,
    params: ConsentRequestParameters = defaultParams,
): FormError? = suspendCancellableCoroutine<FormError?> { cont ->
    requestConsentInfoUpdate(activity, params, { cont.resume(null) }, { cont.resume(it) })
}
