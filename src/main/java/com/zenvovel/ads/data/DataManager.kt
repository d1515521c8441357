package com.zenvovel.ads.data

import android.content.Context
import com.zenvovel.ads.user.UserGender

/**
 * Reads the user data kept in the ad library's own SharedPreferences file.
 */
internal object DataManager {

    fun preferences(context: Context) =
        context.getSharedPreferences("zenvovel_ads", Context.MODE_PRIVATE)

    /**
     * Checked with contains, so a stored 0 is an age and a missing key is null.
     */
    fun getAge(context: Context): Int? = preferences(context)
        .takeIf { it.contains("age") }
        ?.getInt("age", 0)

    /**
     * Matched exactly by enum name, so any other string reads as null.
     */
    fun getGender(context: Context): UserGender? = preferences(context)
        .getString("gender", null)
        ?.let { name -> UserGender.entries.firstOrNull { it.name == name } }

}
