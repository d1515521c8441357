package com.zenvovel.ads

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.WindowInsets
import androidx.nemosofts.AttrIds
import androidx.nemosofts.R
import androidx.work.d_2
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zenvovel.ads.battery.BatteryHealth
import com.zenvovel.ads.battery.BatteryPlugged
import com.zenvovel.ads.battery.BatteryStatus
import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.getString as stringOf
import com.zenvovel.ads.user.UserGender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DeviceInfoTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun sendBatteryIntent() {
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 50)
            .putExtra(BatteryManager.EXTRA_SCALE, 200)
            .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 310)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING))
    }

    @Test
    fun batteryValuesComeFromBatteryManagerFirstThenTheStickyIntent() {
        val battery = BatteryInfoAggregator(context)
        assertNull(battery.getLevel())
        assertNull(battery.getPlugged())

        sendBatteryIntent()
        assertEquals(25, battery.getLevel())
        assertEquals(BatteryStatus.CHARGING, battery.getStatus())

        shadowOf(context.getSystemService(BatteryManager::class.java)).apply {
            setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
            setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, BatteryManager.BATTERY_STATUS_FULL)
        }
        assertEquals(80, battery.getLevel())
        assertEquals(BatteryStatus.FULL, battery.getStatus())
        assertEquals(BatteryPlugged.USB, battery.getPlugged())
        assertEquals(310, battery.getTemperature())
        assertEquals(BatteryHealth.GOOD, battery.getHealth())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun contextInfoDescribesScreenDeviceAndUser() {
        sendBatteryIntent()
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkOperator("26201")
        val info = ContextInfoFactory.create(context)

        assertEquals(ScreenInfo(720, 1280, 2f), info.screen)
        assertEquals(25, info.system.batteryLevel)
        assertEquals(BatteryPlugged.USB, info.system.batteryPlugged)
        assertEquals(listOf("262", "01"), listOf(info.system.mcc, info.system.mnc))
        assertEquals(UserData(null, null, null), info.user)
    }

    @Test
    fun modelsAreWrittenUnderTheirAnnotatedKeys() {
        val gson = Gson()
        fun keys(model: Any) = JsonParser.parseString(gson.toJson(model)).asJsonObject.keySet().toList()

        val device = DeviceInfo("15", "Pixel", 80, BatteryStatus.FULL, BatteryPlugged.AC, BatteryHealth.GOOD, 300, "262", "01")
        assertEquals(listOf("appId", "capabilities", "installer", "installReferrer", "permissions", "sdkPlatform",
            "sdkVersion", "utm", "version", "versionName"),
            keys(AppInfo("app", device, "store", InstallReferrer("utm_source=x"), listOf("INTERNET"), "android", "1.0", "x", 3, "1.2")))
        assertEquals("""{"assetKey":"asset","auid":"a-1","consent":{"IABTCF_gdprApplies":1,"IABTCF_TCString":"CP","IABTCF_PurposeConsents":"1","IABTCF_SpecialFeaturesOptIns":"0"}}""",
            gson.toJson(ConsentRequest("asset", "a-1", ConsentData(1, "CP", "1", "0"), null)))
        assertEquals("""{"adapters":[{"name":"admob","version":"23.0"}]}""", gson.toJson(Mediation(listOf(MediationAdapter("admob", "23.0")))))
        assertEquals(ResponseError("E42", null), gson.fromJson("""{"code":"E42"}""", ResponseError::class.java))
        assertEquals("""{"age":30,"gender":"MALE","id":"u"}""", gson.toJson(UserData(30, UserGender.MALE, "u")))
    }

    @Test
    fun mccMncSplitsTheOperatorAfterThreeDigits() {
        assertEquals(MccMnc("310", "260"), MccMnc.parse("310260"))
        assertEquals(MccMnc("31", ""), MccMnc.parse("31"))
        val telephony = context.getSystemService(TelephonyManager::class.java)!!
        shadowOf(telephony).setNetworkOperator("23415")
        assertEquals(MccMnc("234", "15"), MccMnc.fromTelephony(telephony))
    }

    @Test
    fun processNameTellsTheMainProcess() {
        val process = ActivityManager.RunningAppProcessInfo()
        assertTrue(process.isMainProcess(context))
        process.processName = context.packageName
        assertTrue(process.isMainProcess(context))
        process.processName = context.packageName + ":ads"
        assertFalse(process.isMainProcess(context))
    }

    private class Holder(private val backing: MutableList<String>) {
        var first: String? by property<Holder, String>({ { it.backing.first() } }, { { value -> it.backing.add(0, value) } })
    }

    @Test
    fun propertyDelegateReadsFailuresAsNullAndSkipsNull() {
        val backing = mutableListOf<String>()
        val holder = Holder(backing)
        assertNull(holder.first)
        holder.first = "a"
        holder.first = null
        assertEquals(listOf("a"), backing)
        assertEquals("a", holder.first)
    }

    @Test
    fun bundleGetStringGivesOnlyStrings() {
        val bundle = Bundle().apply {
            putString("name", "banner")
            putInt("count", 3)
        }
        assertEquals("banner", bundle.stringOf("name"))
        assertNull(bundle.stringOf("count"))
    }

    @Test
    fun hideSystemBarsHidesStatusAndNavigationBars() {
        val activity = Robolectric.setupActivity(Activity::class.java)
        SystemBarsHider.hideSystemBars(activity.window)
        val bars = WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
        assertEquals(0, activity.window.decorView.windowInsetsController!!.requestedVisibleTypes and bars)
    }

    @Test
    fun withDefaultPolicySetsPolicyTwoOnTheSameRequest() {
        val request = d_2()
        assertSame(request, request.withDefaultPolicy())
        assertEquals(2, request.a)
    }

    @Test
    fun attrIdsReadTheirAttributes() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.closeIconEnabled, "true")
            .addAttribute(R.attr.chipMinHeight, "32px")
            .build()
        val array = attrs.obtainStyledAttributesOrNull(context, AttrIds.chipAttrs)!!
        assertTrue(array.getBoolean(AttrIds.chipAttrs.indexOf(R.attr.closeIconEnabled), false))
        assertEquals(32f, array.getDimension(AttrIds.chipAttrs.indexOf(R.attr.chipMinHeight), 0f), 0f)
        array.recycle()
        assertNull(null.obtainStyledAttributesOrNull(context, AttrIds.chipAttrs))
    }
}
