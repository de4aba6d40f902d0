/*
 * Lists the titles of guest sections in which a field whose required flag is true has a null or
 * blank value.
 */
package com.valraren.tda.components.hotel.utils

import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestSection

fun List<GuestSection>.getUncompletedSections(): List<String> {
    return this.filter { section ->
        section.fields.any { it.required == true && it.value.isNullOrBlank() }
    }.map { it.title }
}
