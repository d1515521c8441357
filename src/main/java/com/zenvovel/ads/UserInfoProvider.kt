/*
 * Builds UserData for the current user. Age and gender are read only when ConsentManager allows
 * data collection and are otherwise null, while the user id is always read.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.consent.ConsentManager

internal object UserInfoProvider {

    fun getUserInfo(context: Context): UserData {
        val dataManager = ConsentManager.canCollectData(context)
            .takeIf { it }
            ?.let { UserDataWrapper(context) }

        return UserData(
            age = dataManager?.getAge(),
            gender = dataManager?.getGender(),
            id = AdSettings.getUserId(context)
        )
    }

}
