/*
 * Answers battery queries by asking two providers in a fixed order and returning the first
 * non-null value. Each getter walks the same lazy sequence, so the second provider is asked only
 * when the first returns null or throws. Exceptions are swallowed per provider, and null comes
 * back when both fail.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus

internal class BatteryInfoAggregator(context: Context) : BatteryInfoSource {

    /**
     * List order is priority: BatteryManagerProvider is tried before IntentBatteryProvider.
     */
    private val providers = listOf(
        BatteryManagerProvider(context),
        IntentBatteryProvider(context),
    )

    /**
     * A fresh lazy sequence on each access, so firstNotNullOfOrNull stops at the first provider
     * that yields a value.
     */
    private val providersSequence
        get() = providers.asSequence()

    override fun getPlugged(): BatteryPlugged? = providersSequence.firstNotNullOfOrNull { provider ->
        runCatching(provider::getPlugged).getOrNull()
    }

    override fun getLevel(): Int? = providersSequence.firstNotNullOfOrNull { provider ->
        runCatching(provider::getLevel).getOrNull()
    }

    override fun getTemperature(): Int? = providersSequence.firstNotNullOfOrNull { provider ->
        runCatching(provider::getTemperature).getOrNull()
    }

    override fun getHealth(): BatteryHealth? = providersSequence.firstNotNullOfOrNull { provider ->
        runCatching(provider::getHealth).getOrNull()
    }

    override fun getStatus(): BatteryStatus? = providersSequence.firstNotNullOfOrNull { provider ->
        runCatching(provider::getStatus).getOrNull()
    }

}
