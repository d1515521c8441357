/*
 * Both lookups take the module class: matches compares its type string with a response's, and
 * createModule instantiates it reflectively.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.appopen.modules.BaseAppOpenModule
import com.zenvovel.ads.appopen.modules.PrimaryAppOpenModule
import com.zenvovel.ads.appopen.modules.SecondaryAppOpenModule
import com.zenvovel.ads.appopen.modules.TertiaryAppOpenModule
import kotlin.reflect.KClass

/**
 * Binds each app-open module class to the response type it shows.
 */
internal object AppOpenModuleBinder {

    /**
     * A class missing here maps to null, which never equals a response's non-null type, so matches
     * is false for it.
     */
    private val types = mapOf(
        PrimaryAppOpenModule::class to "primary",
        SecondaryAppOpenModule::class to "secondary",
        TertiaryAppOpenModule::class to "tertiary",
    )

    fun matches(moduleClass: KClass<out BaseAppOpenModule>, response: AdResponse) =
        types[moduleClass] == response.type

    /**
     * getConstructor finds only a public constructor with exactly these three parameter types;
     * without one it throws NoSuchMethodException, and an exception inside the constructor arrives
     * wrapped in InvocationTargetException.
     */
    fun createModule(
        moduleClass: KClass<out BaseAppOpenModule>,
        context: Context,
        response: AdResponse,
        listener: BaseAppOpenModule.Listener
    ): BaseAppOpenModule = moduleClass.java
        .getConstructor(Context::class.java, AdResponse::class.java, BaseAppOpenModule.Listener::class.java)
        .newInstance(context, response, listener)

}
