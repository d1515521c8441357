package com.zenvovel.ads

import android.Manifest
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.preference.PreferenceManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.data.DataManager
import com.zenvovel.ads.user.UserGender
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
class ConsentUserLocationTest {

    private val context = RuntimeEnvironment.getApplication()

    @Suppress("DEPRECATION")
    private fun storeConsent(gdprApplies: Int, purposes: String, features: String) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putInt("IABTCF_gdprApplies", gdprApplies)
            .putString("IABTCF_PurposeConsents", purposes)
            .putString("IABTCF_SpecialFeaturesOptIns", features)
            .commit()
    }

    @Test
    fun requestConsentInfoUpdateGivesNullOrTheFormError() = runBlocking<Unit> {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val updated = ConsentInformation { _, _, onSuccess, _ -> onSuccess.onConsentInfoUpdateSuccess() }
        assertNull(updated.requestConsentInfoUpdate(activity))

        val error = FormError(2, "offline")
        val failed = ConsentInformation { _, _, _, onFailure -> onFailure.onConsentInfoUpdateFailure(error) }
        assertSame(error, failed.requestConsentInfoUpdate(activity))
    }

    @Test
    fun requirementsFollowTheStoredConsent() {
        assertThrows(IllegalArgumentException::class.java) { ConsentManager.requireConsentData(context) }
        assertThrows(IllegalArgumentException::class.java) { ConsentManager.requireCanCollectData(context) }

        storeConsent(1, "0111", "1")
        assertEquals("0111", ConsentManager.requireConsentData(context).purposeConsents)
        assertThrows(IllegalArgumentException::class.java) { ConsentManager.requireCanCollectData(context) }

        storeConsent(1, "1000", "0")
        ConsentManager.requireCanCollectData(context)
        storeConsent(0, "", "")
        ConsentManager.requireCanCollectData(context)
    }

    @Test
    fun userInfoHoldsAgeAndGenderOnlyWithConsent() {
        DataManager.preferences(context).edit()
            .putInt("age", 34).putString("gender", "FEMALE").putString("userId", "user-7").commit()
        assertEquals(UserData(null, null, "user-7"), UserInfoProvider.getUserInfo(context))

        storeConsent(1, "1", "0")
        assertEquals(UserData(34, UserGender.FEMALE, "user-7"), UserInfoProvider.getUserInfo(context))
    }

    @Test
    @Config(shadows = [StreetGeocoder::class])
    fun userLocationNeedsLocationConsentAndALocation() = runBlocking<Unit> {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 52.52
            longitude = 13.405
            accuracy = 8f
            verticalAccuracyMeters = 3f
            speed = 1.5f
            time = 1_700_000_000_000
        }
        storeConsent(1, "1", "0")
        assertNull(UserLocationFactory.create(context, fix, lookForGeocoding = false))

        storeConsent(1, "1", "1")
        assertNull(UserLocationFactory.create(context, null, lookForGeocoding = false))

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        val location = UserLocationFactory.create(context, null, lookForGeocoding = true)!!
        assertEquals(52.52, location.latitude, 0.0)
        assertEquals(UserLocation.Accuracy(8f, 3f), location.accuracy)
        assertEquals(UserLocation.Speed(null, 1.5f), location.speed)
        assertEquals(Date(1_700_000_000_000), location.timestamp)
        assertEquals(listOf("Berlin", "DE", "Unter den Linden"),
            listOf(location.locality, location.countryCode, location.thoroughfare))
        assertNull(UserLocationFactory.create(context, fix, lookForGeocoding = false)!!.locality)
    }

    /** Answers every lookup with one Berlin street, as a platform geocoder would. */
    @Implements(Geocoder::class)
    class StreetGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
            listener.onGeocode(mutableListOf(Address(Locale.US).apply {
                locality = "Berlin"
                countryCode = "DE"
                thoroughfare = "Unter den Linden"
            }))
        }
    }
}
