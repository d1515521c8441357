/*
 * Wraps a Context and reads the user's age and gender from DataManager, passing itself as the
 * context.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.ContextWrapper
import com.zenvovel.ads.data.DataManager
import com.zenvovel.ads.user.UserGender

internal class UserDataWrapper(context: Context) : ContextWrapper(context) {

    fun getAge(): Int? = DataManager.getAge(this)

    fun getGender(): UserGender? = DataManager.getGender(this)

    companion object

}
