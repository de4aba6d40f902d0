package app.util.json.extensions

import app.serialization.JsonUtils

/** This JSON text read as an instance of the class, or null. */
fun <T> String.fromJsonClass(expectedType: Class<T>): T? = JsonUtils.fromJsonClass(this, expectedType)
