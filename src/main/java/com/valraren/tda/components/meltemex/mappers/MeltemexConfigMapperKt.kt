/*
 * Provides extension helpers for the config mapper: one detects slot lists made only of
 * placeholder times, and two look up interface elements and their sections by key, ignoring case.
 */
package com.valraren.tda.components.meltemex.mappers

import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection
import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity

// "0000" marks a placeholder time slot
fun List<MeltemexGroupSlot>.containOnlyPlaceholderTimeSlots(): Boolean {
    // all is true for an empty list, so callers check for emptiness separately.
    return all {
        it.time.code == "0000"
    }
}

fun MeltemexConfigModel.getInterfaceElement(
    key: String
): MeltemexConfigurationInterfaceElementsEntity {
    // Throws NoSuchElementException when no key matches.
    return interfaceElements
        .first { it.key.equals(key, ignoreCase = true) }
}

fun MeltemexConfigurationInterfaceElementsEntity.getSection(
    key: String
): MeltemexScreenSection? {
    return sections
        ?.first { it.key.equals(key, ignoreCase = true) }
}
