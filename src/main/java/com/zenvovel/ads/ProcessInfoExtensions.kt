/*
 * A process counts as main if its name is null, empty or the package name.
 */
package com.zenvovel.ads

import android.app.ActivityManager
import android.content.Context

internal fun ActivityManager.RunningAppProcessInfo.isMainProcess(context: Context) = processName == null
  || processName.isEmpty()
  || processName == context.packageName
