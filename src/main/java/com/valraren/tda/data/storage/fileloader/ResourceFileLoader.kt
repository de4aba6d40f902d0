/*
 * Treats a string resource as JSON text and deserializes it into the requested class through
 * JsonUtils.
 */
package com.valraren.tda.data.storage.fileloader

import android.content.Context

import androidx.annotation.StringRes

import app.serialization.JsonUtils

import java.io.IOException

class ResourceFileLoader(private val context: Context) : FileLoader {

    @Throws(IOException::class)
    override fun <T> loadResource(@StringRes stringRes: Int, clazz: Class<T>): T? {
        // Throws Resources.NotFoundException if the resource id does not exist.
        val json = context.getString(stringRes)
        return JsonUtils.fromJsonClass(json, clazz)
    }
}
