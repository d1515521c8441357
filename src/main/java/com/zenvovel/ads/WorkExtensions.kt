/*
 * Adds a chainable extension that sets the field a of a d_2 to 2 and returns that same object.
 */
package com.zenvovel.ads

import androidx.work.d_2

internal fun d_2.withDefaultPolicy(): d_2 = apply {
    a = 2
}
