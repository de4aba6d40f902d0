/*
 * Detects whether a posted configuration package changed any request type other than the one it
 * was posted for. For every other request type, the old package and the posted one are each
 * reduced to sorted item codes from the matching section and subsection. The first mismatch ends
 * the check with true.
 */
package com.valraren.tda.components.holidayconfiguration.helpers

import com.valraren.tda.components.holidayconfiguration.helpers.HolidayConfigSubsectionComparator.RequestType
import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.components.holidayconfiguration.models.Section
import com.valraren.tda.components.holidayconfiguration.models.Subsection

import java.util.Locale

/**
 * Checks whether the new data differs from the old data on any request type other than the one
 * that was sent.
 */
internal class HolidayConfigSubsectionComparatorImpl : HolidayConfigSubsectionComparator {
    override fun matchesRequest(
        postRequestTypeWrapper: PostRequestTypeWrapper,
        oldData: ConfigurationPackage
    ): Boolean {
        // Types are checked in declaration order, and the posted type is skipped, so changes to it
        // never count.
        RequestType.values().forEach { type ->
            if (type == postRequestTypeWrapper.requestType) return@forEach

            val old = oldData.sections.collectSortedCodes(type)
            val posted = postRequestTypeWrapper.response.sections.collectSortedCodes(type)
            // A subsection present on one side only counts as a difference even when it is empty:
            // [] versus [[]]. The lists ["B","a"] and ["a","B"] both sort to ["a","B"], so they
            // match.
            if (old != posted) {
                return true
            }
        }

        return false
    }

    /**
     * Subsection keys must match exactly. An unknown key or a null item list yields no codes.
     */
    private fun Subsection.getItemCodes(): List<String> = when (key) {
        "Luggage" -> this.luggage?.map { it.code }.orEmpty()
        "Room" -> this.rooms?.map { it.id }.orEmpty()
        "Board" -> this.boards?.map { it.code }.orEmpty()
        "Seats" -> this.seats?.map { it.code }.orEmpty()
        "Flights" -> this.flights?.map { it.flightId }.orEmpty()
        else -> emptyList()
    }

    /**
     * Returns an empty list when no section matches the type's section key (ignoring case) or no
     * subsection matches its subsection key exactly. Otherwise it returns a single code list.
     */
    private fun List<Section>.collectSortedCodes(requestType: RequestType): List<List<String>> {
        val list = arrayListOf<List<String>>()
        return list.apply {
            this@collectSortedCodes.firstOrNull {
                it.key.equals(requestType.sectionKey, ignoreCase = true)
            }?.subsections?.firstOrNull {
                it.key == requestType.subSectionKey
            }?.let {
                add(it.getItemCodes().sortedBy { it.lowercase(Locale.getDefault()) })
            }
        }
    }
}
