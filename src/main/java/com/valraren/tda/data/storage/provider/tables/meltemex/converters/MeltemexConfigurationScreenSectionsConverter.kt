/*
 * Gives the inherited BaseNullableListConverter, through getTypeReference, a Jackson TypeReference
 * for a List of MeltemexScreenSection.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class MeltemexConfigurationScreenSectionsConverter : BaseNullableListConverter<MeltemexScreenSection>() {

    /**
     * An anonymous TypeReference subclass is needed so the element type survives erasure at
     * runtime.
     */
    override fun getTypeReference(): TypeReference<List<MeltemexScreenSection>> = object : TypeReference<List<MeltemexScreenSection>>() {}
}
