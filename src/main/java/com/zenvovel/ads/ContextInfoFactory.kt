package com.zenvovel.ads

import android.content.Context

/**
 * Factory that creates a `ContextInfo` data model object.
 *
 */
internal object ContextInfoFactory {
  /**
   * Each call builds a fresh source, so screen, system and user info are read anew.
   */
  fun create(context: Context): ContextInfo {
    val source = ContextInfoSource(context)
    return ContextInfo(
      screen = source.screen(),
      system = source.system(),
      user = source.user()
    )
  }
}
