/*
 * Runs block to read the attribute only when the TypedArray has a value at index, and otherwise
 * returns defaultValue.
 */
package com.valraren.tda.compkit.extensions

import android.content.res.TypedArray

fun <T> TypedArray.getOrDefault(index: Int, defaultValue: T, block: TypedArray.(index: Int) -> T): T {
    return if (hasValue(index)) block.invoke(this, index) else defaultValue
}
