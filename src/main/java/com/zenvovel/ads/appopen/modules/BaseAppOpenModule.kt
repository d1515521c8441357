/*
 * Base for app-open modules holding the context, ad response and listener; the three subclasses
 * add nothing but a class identity that AppOpenModuleBinder ties to a response type.
 */
package com.zenvovel.ads.appopen.modules

import android.content.Context
import com.zenvovel.ads.AdResponse

internal abstract class BaseAppOpenModule(
    val context: Context,
    val response: AdResponse,
    val listener: Listener,
) {

    interface Listener

}

/**
 * Each subclass keeps this exact three-parameter constructor, which
 * AppOpenModuleBinder.createModule looks up reflectively.
 */
internal class PrimaryAppOpenModule(context: Context, response: AdResponse, listener: Listener) :
    BaseAppOpenModule(context, response, listener)

internal class SecondaryAppOpenModule(context: Context, response: AdResponse, listener: Listener) :
    BaseAppOpenModule(context, response, listener)

internal class TertiaryAppOpenModule(context: Context, response: AdResponse, listener: Listener) :
    BaseAppOpenModule(context, response, listener)
