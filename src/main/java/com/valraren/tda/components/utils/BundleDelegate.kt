/*
 * Property delegates that read and write a Bundle entry under a fixed key. One variant is for
 * strings with a default, and one is for nullable Parcelables.
 */
package com.valraren.tda.components.utils

import android.os.Bundle
import android.os.Parcelable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

sealed class BundleDelegate<T>(val key: String)
    : ReadWriteProperty<Bundle, T> {
    class BundleString(key: String, private val defaultValue: String = "")
        : BundleDelegate<String>(key) {

        override fun getValue(thisRef: Bundle, property: KProperty<*>): String {
            // A missing key yields defaultValue rather than null.
            return thisRef.getString(key, defaultValue)
        }

        override fun setValue(thisRef: Bundle, property: KProperty<*>, value: String) {
            thisRef.putString(key, value)
        }
    }

    class BundleParcelable<T : Parcelable>(key: String) : BundleDelegate<T?>(key) {
        override fun getValue(thisRef: Bundle, property: KProperty<*>): T? {
            // This reads through the untyped getParcelable, so a missing key returns null.
            return thisRef.getParcelable<Parcelable>(key) as? T
        }

        override fun setValue(thisRef: Bundle, property: KProperty<*>, value: T?) {
            thisRef.putParcelable(key, value)
        }
    }
}
