/*
 * Maps a JSON direction string onto INBOUND, OUTBOUND or UNKNOWN, falling back to UNKNOWN instead
 * of failing on unmatched values.
 */
package com.valraren.tda.components.holidayconfiguration.models

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

enum class DirectionType {
    INBOUND,
    OUTBOUND,
    UNKNOWN;


    class Deserializer : JsonDeserializer<DirectionType>() {
        override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): DirectionType {
            // A null parser, a null string or a name without an exact case-sensitive match, such
            // as "inbound", all yield UNKNOWN.
            return p?.valueAsString?.let { fromString(it) }  ?: UNKNOWN
        }
    }

    companion object {
        fun fromString(type: String?): DirectionType {
            for (value in values()) {
                if (value.name == type)
                    return value
            }

            return UNKNOWN
        }
    }
}
