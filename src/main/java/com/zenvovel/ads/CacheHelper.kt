package com.zenvovel.ads

import android.content.Context
import java.io.File

internal object CacheHelper {

    private const val DIRECTORY = "zenvovel-http-cache"
    /**
     * 1 GB usable gives about 20 MB. Under 250 MB gives MIN_SIZE, and over 2.5 GB gives MAX_SIZE.
     */
    private const val MIN_SIZE = 5L * 1024 * 1024
    private const val MAX_SIZE = 50L * 1024 * 1024

    fun getDirectory(context: Context): File =
        File(context.cacheDir, DIRECTORY).apply { mkdirs() }

    /**
     * Two percent of the disk's usable space, kept between MIN_SIZE and MAX_SIZE.
     */
    fun calculateSize(dir: File): Long =
        (dir.usableSpace / 50).coerceIn(MIN_SIZE, MAX_SIZE)

}
