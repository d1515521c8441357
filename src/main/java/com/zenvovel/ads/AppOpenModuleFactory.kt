/*
 * Picks the app open module for an ad response by testing the candidate classes in list order with
 * AppOpenModuleBinder, then builds the first class that matches.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.appopen.modules.BaseAppOpenModule
import com.zenvovel.ads.appopen.modules.PrimaryAppOpenModule
import com.zenvovel.ads.appopen.modules.SecondaryAppOpenModule
import com.zenvovel.ads.appopen.modules.TertiaryAppOpenModule

/**
 * Factory class for creating different types of App Open Ad modules based on
 * the response.
 */
internal object AppOpenModuleFactory {

    /**
     * The order sets priority: when several classes match a response, the earlier one wins.
     */
    private val modules = listOf(
        PrimaryAppOpenModule::class,
        SecondaryAppOpenModule::class,
        TertiaryAppOpenModule::class,
    )

    fun createModule(
        context: Context,
        response: AdResponse,
        listener: BaseAppOpenModule.Listener
    ): BaseAppOpenModule {
        // The sequence is lazy, so only the first match is constructed. If nothing matches,
        // first() throws NoSuchElementException.
        return modules
            .asSequence()
            .filter { AppOpenModuleBinder.matches(it, response) }
            .map { AppOpenModuleBinder.createModule(it, context, response, listener) }
            .first()
    }

}
