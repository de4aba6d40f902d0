/*
 * Room type converter that stores a string-to-string map as JSON text in one column and parses it
 * back when the row is read.
 */
package com.valraren.tda.data.storage.provider.tables.tokendata.converters

import androidx.room.TypeConverter
import app.serialization.JsonUtils
import app.system.DependencyLocator
import com.fasterxml.jackson.core.type.TypeReference
import java.io.IOException

class ParamsHashMapConverter {

    @TypeConverter
    fun fromMapJson(json: String): Map<String, String>? {
        // A parse failure does not throw to Room. It logs the raw JSON and returns null, so
        // callers must handle a missing map.
        return try {
            JsonUtils.fromJson(
                json,
                object : TypeReference<Map<String, String>>() {}
            )
        } catch (e: IOException) {
            DependencyLocator.getInstance().logError("", "exception parsing fromJson: $json with exception $e")
            null
        }
    }

    @TypeConverter
    fun toJson(map: Map<String, String>?): String = map?.let {
        JsonUtils.toJson(it)
    } ?: ""
}
