/*
 * Supplies random type-4 UUIDs in their standard string form.
 */
package com.valraren.tda.compkit.utils

import java.util.UUID

/**
 * Generates UUIDs.
 */
object UUIDGenerator {
    fun generateUuid(): String = UUID.randomUUID().toString()
}
