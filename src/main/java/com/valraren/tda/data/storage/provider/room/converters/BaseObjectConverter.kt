/*
 * Base for Room converters that keep a single object as JSON text, with subclasses naming its
 * class. A Class carries no type arguments, so this suits non-generic types. Read failures become
 * null, while write failures are logged and stored as an empty string.
 */
package com.valraren.tda.data.storage.provider.room.converters

import androidx.room.TypeConverter
import app.serialization.JsonUtils
import app.system.DependencyLocator
import com.fasterxml.jackson.core.JsonProcessingException
import java.io.IOException

abstract class BaseObjectConverter<T> {
    abstract fun clazz(): Class<T>

    // A NULL column (Room hands it on as null) reads as null.
    @TypeConverter
    fun fromJson(json: String?): T? = try {
        json?.let { JsonUtils.fromJsonClass(it, clazz()) }
    } catch (e: IOException) {
        DependencyLocator.locateLogger().logError(
            BaseObjectConverter::class.java.simpleName,
            "exception parsing fromJson with exception $e",
        )
        null
    }

    @TypeConverter
    fun toJson(data: T?): String {
        return try {
            // A failure returns an empty string because this return type, unlike that of fromJson,
            // is not nullable.
            JsonUtils.toJson(data)
        } catch (e: JsonProcessingException) {
            DependencyLocator.locateLogger().logError(
                BaseObjectConverter::class.java.simpleName,
                "exception parsing toJson: $e",
            )
            ""
        }
    }
}
