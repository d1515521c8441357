/*
 * Reads styled attributes from a nullable AttributeSet, yielding null when the set is null.
 */
package com.zenvovel.ads

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

internal fun AttributeSet?.obtainStyledAttributesOrNull(
    context: Context,
    attrs: IntArray
): TypedArray? = this?.run {
    context.obtainStyledAttributes(this, attrs)
}
