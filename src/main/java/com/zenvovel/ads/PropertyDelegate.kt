/*
 * Wraps a getter and a setter, each obtained from the receiver, so that reading returns null and
 * writing does nothing when either throws.
 */
package com.zenvovel.ads

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Allow delegating property access to interfaces/objects that might throw exceptions
 */
class PropertyDelegate<T, U: Any>(
    private val getter: (T) -> (() -> U?),
    private val setter: (T) -> ((U) -> Unit)
) : ReadWriteProperty<T, U?> {

    override fun getValue(thisRef: T, property: KProperty<*>): U? = try {
        getter(thisRef).invoke()
    } catch (e: Throwable) {
        null
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: U?): Unit = try {
        // Assigning null returns early, so the setter never receives null.
        setter(thisRef).invoke(value ?: return)
    } catch (e: Throwable) {
        // no-op
    }

}
