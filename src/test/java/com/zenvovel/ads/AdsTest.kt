/*
 * Robolectric tests of the ad library's helpers: event broadcasts, intent building, app-open
 * module creation, the fullscreen ad registry, and a rewarded load that gets no fill. Broadcasts
 * and posted work run only when idle drains the main looper.
 */
package com.zenvovel.ads

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.zenvovel.ads.appopen.modules.BaseAppOpenModule
import com.zenvovel.ads.appopen.modules.SecondaryAppOpenModule
import com.zenvovel.ads.fullscreen.FullscreenAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun adEventReceiverHearsItsOwnIdentifierAndActionsUntilUnregistered() {
        val heard = mutableListOf<String>()
        // Listens for identifier 7; the lambda records the action and the placement extra.
        val receiver = AdEventReceiver(7) { action, bundle -> heard += "$action:${bundle?.getString("placement")}" }
        receiver.register(context)

        AdBroadcastReceiver.sendEvent(context, 7, "click", Bundle().apply { putString("placement", "home") })
        AdBroadcastReceiver.sendEvent(context, 8, "click", null)
        AdBroadcastReceiver.sendEvent(context, 7, "impression", null)
        idle()
        // Only the click for 7 arrives: neither the event for identifier 8 nor the impression for
        // 7 is heard.
        assertEquals(listOf("click:home"), heard)

        assertTrue(receiver.unregister(context))
        AdBroadcastReceiver.sendEvent(context, 7, "dismiss", null)
        idle()
        assertEquals(listOf("click:home"), heard)
        // The first unregister reports true and a second one false, and the dismiss sent in
        // between isn't heard.
        assertFalse(receiver.unregister(context))
    }

    @Test
    fun createIntentCarriesResponseAndIdentifierOverExtras() {
        val response = AdResponse("primary")
        val extras = Bundle().apply {
            putLong("identifier", 1)
            putString("adResponse", "stale")
            putString("placement", "home")
        }
        // The explicit arguments win over same-named extras: identifier 1 and the stale adResponse
        // give way to 42 and the response, while placement passes through.
        val intent = Activity::class.createIntent(context, response, 42, extras)
        assertEquals(Activity::class.java.name, intent.component!!.className)
        assertEquals(42L, intent.getLongExtra("identifier", -1))
        assertEquals(response, intent.getSerializableExtra("adResponse", AdResponse::class.java))
        assertEquals("home", intent.getStringExtra("placement"))
    }

    @Test
    fun appOpenModuleFactoryCreatesTheModuleForTheResponseType() {
        val listener = object : BaseAppOpenModule.Listener {}
        val response = AdResponse("secondary")
        val module = AppOpenModuleFactory.createModule(context, response, listener)
        assertTrue(module is SecondaryAppOpenModule)
        assertSame(response, module.response)
        // A type with no matching module throws NoSuchElementException.
        assertThrows(NoSuchElementException::class.java) {
            AppOpenModuleFactory.createModule(context, AdResponse("banner"), listener)
        }
    }

    /**
     * A var so the test can flip isShowing after registering.
     */
    private class TestAd(override var isShowing: Boolean = false) : FullscreenAd<Unit>

    @Test
    fun fullscreenAdRegistryTellsWhetherARegisteredAdShows() {
        val first = TestAd()
        val second = TestAd()
        FullscreenAdRegistry.register(first)
        FullscreenAdRegistry.register(second)
        assertFalse(FullscreenAdRegistry.isAnyShowing())
        second.isShowing = true
        assertTrue(FullscreenAdRegistry.isAnyShowing())
        FullscreenAdRegistry.unregister(second)
        assertFalse(FullscreenAdRegistry.isAnyShowing())
        /**
         * Unregistered too, so no ad stays registered for later tests.
         */
        FullscreenAdRegistry.unregister(first)
    }

    @Test
    fun rewardedLoadEndsInFailureWithoutAFill() {
        // Unconfined runs load on this thread up to its first suspension; idle then lets
        // main-looper work resume it, before runBlocking waits for the result.
        val result = CoroutineScope(Dispatchers.Unconfined).async {
            RewardedLoader(context, "rewarded-home", AdManagerAdRequest()).load()
        }
        idle()
        val failure = runBlocking { result.await() } as GoogleAdLoader.LoadResult.Failure
        // 3 is the Mobile Ads SDK's no-fill error code.
        assertEquals(3, failure.error.code)
    }
}
