/*
 * Base for Room converters that keep a list as JSON text. Subclasses supply the Jackson
 * TypeReference that keeps the element type, which erasure would otherwise lose. Reads never yield
 * null, and both directions log failures rather than throw them.
 */
package com.valraren.tda.data.storage.provider.room.converters

import androidx.room.TypeConverter
import app.serialization.JsonUtils
import app.system.DependencyLocator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import java.io.IOException

abstract class BaseListConverter<Type> {

    abstract fun getTypeReference(): TypeReference<List<Type>>

    @TypeConverter
    fun fromJson(json: String?): List<Type> {
        return try {
            // A NULL column or a null parse result becomes an empty list, so readers never receive
            // null.
            JsonUtils.fromJson(json ?: return emptyList(), getTypeReference()) ?: emptyList()
        } catch (e: IOException) {
            DependencyLocator.locateLogger().logError(
                BaseListConverter::class.java.simpleName,
                "exception parsing fromJson with exception: $e",
            )
            // Malformed JSON is logged and read back as an empty list, so one bad row does not
            // fail the whole query.
            emptyList()
        }
    }

    @TypeConverter
    fun toJson(list: List<Type>?): String {
        return try {
            JsonUtils.toJson(list)
        } catch (e: JsonProcessingException) {
            DependencyLocator.locateLogger().logError(
                BaseListConverter::class.java.simpleName,
                "exception parsing toJson: $e",
            )
            ""
        }
    }
}
