/*
 * Reads a bundle entry as a String, and gives null when the entry is absent, is not a String, or
 * throws on read.
 */
package com.zenvovel.ads

import android.os.Build
import android.os.Bundle

internal inline fun Bundle.getString(key: String): String? =
    runCatching {
        val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(key, java.io.Serializable::class.java)
        else @Suppress("DEPRECATION") get(key)
        value as? String
    }.getOrNull()
