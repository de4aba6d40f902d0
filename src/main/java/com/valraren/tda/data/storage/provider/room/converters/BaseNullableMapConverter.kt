/*
 * Base for Room converters that keep a map as JSON text, with subclasses supplying the
 * TypeReference for the key and value types. Null on either side passes through untouched, and
 * parse or serialization failures are logged and become null.
 */
package com.valraren.tda.data.storage.provider.room.converters

import androidx.room.TypeConverter
import app.serialization.JsonUtils
import app.system.DependencyLocator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import java.io.IOException

abstract class BaseNullableMapConverter<K, V> {

    abstract fun getTypeReference(): TypeReference<Map<K, V>>

    @TypeConverter
    fun fromJson(json: String?): Map<K, V>? {
        // The let skips parsing entirely for a NULL column, so JsonUtils is only ever given a real
        // string.
        return json?.let {
            try {
                JsonUtils.fromJson(it, getTypeReference())
            } catch (e: IOException) {
                DependencyLocator.locateLogger().logError(
                    BaseNullableMapConverter::class.java.simpleName,
                    "exception parsing fromJson with exception: $e",
                )
                null
            }
        }
    }

    @TypeConverter
    fun toJson(map: Map<K, V>?): String? {
        return map?.let {
            try {
                JsonUtils.toJson(it)
            } catch (e: JsonProcessingException) {
                DependencyLocator.locateLogger().logError(
                    BaseNullableMapConverter::class.java.simpleName,
                    "exception parsing toJson: $e",
                )
                null
            }
        }
    }
}
