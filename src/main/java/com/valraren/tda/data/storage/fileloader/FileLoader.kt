/*
 * Declares loading an object of the given class from a string resource, which may throw
 * IOException.
 */
package com.valraren.tda.data.storage.fileloader

import androidx.annotation.StringRes

import java.io.IOException

interface FileLoader {

    @Throws(IOException::class)
    fun <T> loadResource(@StringRes stringRes: Int, clazz: Class<T>): T?
}
