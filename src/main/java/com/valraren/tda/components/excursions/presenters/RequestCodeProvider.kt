/*
 * Builds a request code from a fresh random UUID, an arrow, and the description.
 */
package com.valraren.tda.components.excursions.presenters

import java.util.UUID

class RequestCodeProvider {

    fun createRequestCode(requestDescription: String): String {
        val id = UUID.randomUUID()
        return "$id -> $requestDescription"
    }
}
