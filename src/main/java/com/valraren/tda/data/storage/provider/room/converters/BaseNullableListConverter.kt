/*
 * A nullable counterpart of BaseListConverter: JSON text columns become lists and lists become
 * JSON text. A NULL column stays null, and any read or write failure is logged and becomes null
 * rather than an empty list or an empty string. Subclasses only supply the TypeReference that
 * carries the element type.
 */
package com.valraren.tda.data.storage.provider.room.converters

import androidx.room.TypeConverter
import app.serialization.JsonUtils
import app.system.DependencyLocator
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import java.io.IOException

abstract class BaseNullableListConverter<Type> {

    abstract fun getTypeReference(): TypeReference<List<Type>>

    @TypeConverter
    fun fromJson(json: String?): List<Type>? {
        return try {
            // No fallback here, so a NULL column or a null parse result reaches the caller as null.
            JsonUtils.fromJson(json ?: return null, getTypeReference())
        } catch (e: IOException) {
            DependencyLocator.locateLogger().logError(
                BaseNullableListConverter::class.java.simpleName,
                "exception parsing fromJson with exception: $e",
            )
            null
        }
    }

    @TypeConverter
    fun toJson(list: List<Type>?): String? {
        return try {
            JsonUtils.toJson(list)
        } catch (e: JsonProcessingException) {
            DependencyLocator.locateLogger().logError(
                BaseNullableListConverter::class.java.simpleName,
                "exception parsing toJson: $e",
            )
            // A failed write yields null, so the column is stored as NULL.
            null
        }
    }
}
