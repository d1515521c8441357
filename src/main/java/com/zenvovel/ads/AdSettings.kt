/*
 * Reads the stored user id from the library's preferences; null when none is kept.
 */
package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.data.DataManager

internal object AdSettings {

    fun getUserId(context: Context): String? =
        DataManager.preferences(context).getString("userId", null)

}
