/*
 * Hides the status and navigation bars, picking the mechanism by API level. On R and later it asks
 * the decor view's WindowInsetsController to hide both bar types; earlier versions set deprecated
 * systemUiVisibility flags for sticky immersive fullscreen. The Window overload forwards its decor
 * view.
 */
package com.zenvovel.ads

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.annotation.RequiresApi

internal object SystemBarsHider {

    /**
     * Callable only on R+, which hideSystemBars guarantees with its SDK check.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun systemBarsMask(): Int = WindowInsets.Type.navigationBars() or WindowInsets.Type.statusBars()

    @Suppress("DEPRECATION")
    private inline fun hideLegacySystemBars(decor: View) {
        decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun hideSystemBars(decor: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            decor.windowInsetsController?.hide(systemBarsMask())
        } else {
            hideLegacySystemBars(decor)
        }
    }

    fun hideSystemBars(window: Window) {
        hideSystemBars(window.decorView)
    }

}
