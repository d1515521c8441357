/*
 * Builds a PropertyDelegate from a getter and setter pair.
 */
package com.zenvovel.ads

internal inline fun <T, reified U: Any> property(
    noinline getter: (T) -> () -> U?,
    noinline setter: (T) -> ((U) -> Unit)
) = PropertyDelegate(getter, setter)
