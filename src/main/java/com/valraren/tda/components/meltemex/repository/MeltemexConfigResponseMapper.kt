/*
 * Turns a configuration response into a MeltemexConfigModel and picks the initial selection. The
 * selected date's groups are mapped first, each with its slots and a language list merged across
 * those slots. The first group is preselected, the language selector chooses one of its languages,
 * and the first slot offered in that language becomes the preselected slot. Experience details and
 * interface elements are copied from the response, with only the currency converted.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexConfigurationResponse
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexGroup
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexSlotLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity

class MeltemexConfigResponseMapper(
    private val languageSelector: MeltemexLanguageSelector,
    private val currencyMapper: CurrencyDtoMapper
) {

    fun buildConfigModel(
        response: MeltemexConfigurationResponse,
        excursionId: String
    ): MeltemexConfigModel {
        val groups = mapGroups(response)
        // first() throws NoSuchElementException when the selected date has no groups, so the build
        // fails on an empty group list.
        val selectedGroup = groups.first()
        // The group's languages are null when no slot lists any language; the selector then
        // returns null, and the selected language code stays null.
        val selectedLanguage = languageSelector.selectLanguage(
            selectedGroup.languages
        )
        // This depends on the chosen language, so it has to come after selectLanguage.
        val preselectedSlotCode = getPreselectedSlotCode(selectedGroup, selectedLanguage)

        val currentSelection = MeltemexConfigurationCurrentSelectionEntity(
            meltemexId = excursionId,
            selectedGroupCode = selectedGroup.code,
            selectedSlotCode = preselectedSlotCode,
            selectedIsoDate = response.selectedDate.isoDate,
            selectedLanguageCode = selectedLanguage?.code,
            null
        )

        val elements = mapInterfaceElements(response)
        // Only the currency is converted, through CurrencyDtoMapper; the other fields are copied
        // unchanged.
        val experienceDetails = createExperienceEntity(excursionId, response)

        return MeltemexConfigModel(
            currentSelection,
            groups,
            experienceDetails,
            elements
        )
    }

    private fun createExperienceEntity(
        excursionId: String,
        response: MeltemexConfigurationResponse
    ) = MeltemexConfigurationExperienceEntity(
        meltemexId = excursionId,
        experience = response.experienceName,
        imageUrl = response.experienceImage,
        availableDates = response.availableDates,
        currency = currencyMapper.mapCurrency(response.currency)
    )

    private fun getPreselectedSlotCode(
        selectedGroup: MeltemexConfigurationGroupEntity,
        languageToPreselect: MeltemexGroupLanguage?
    ): String = languageToPreselect?.let {
        // This takes the first slot, in group order, whose time code the language lists. For slots
        // A, B and C and a language listing [B, C], the result is B. The language's codes were
        // collected from this same group's slots, so a match exists. With no language, the first
        // slot is used, which throws if the group has no slots.
        selectedGroup.slots.filter { slot -> it.slotTimeCodes.contains(slot.time.code) }.first()
            .time.code
    } ?: selectedGroup.slots.first().time.code

    /**
     * The response's element order is kept, and the key, title, description, button text and
     * sections are passed positionally.
     */
    private fun mapInterfaceElements(
        response: MeltemexConfigurationResponse
    ): List<MeltemexConfigurationInterfaceElementsEntity> =
        response.screensUiElements.map { uiElement ->
            MeltemexConfigurationInterfaceElementsEntity(
                uiElement.key,
                uiElement.title,
                uiElement.description,
                uiElement.buttonText,
                uiElement.sections
            )
        }

    private fun mapUniqueLanguages(group: MeltemexGroup): List<MeltemexGroupLanguage>? {
        // This returns null instead of an empty list when no slot offers any language.
        if (group.slots.isNotEmpty() && group.slots.any { !it.languages.isNullOrEmpty() }) {
            // The map is keyed by language code, so a language offered in several slots appears
            // once. mutableMapOf keeps the order in which codes were first seen, and a reassigned
            // key keeps its position.
            val uniqueLanguages: MutableMap<String?, MeltemexGroupLanguage> = mutableMapOf()
            // For example, slot 10:00 offering [en, de] and slot 14:00 offering [en] produce en
            // with [10:00, 14:00] and de with [10:00].
            group.slots.forEach { slot ->
                slot.languages?.forEach { language ->
                    uniqueLanguages[language.code] =
                        (uniqueLanguages[language.code])?.withSlotCode(slot.time.code)
                            ?: createGroupLanguage(language, slot.time.code)
                }
            }
            return uniqueLanguages.values.toList()
        }

        return null
    }

    /**
     * Only the groups of the response's selected date are mapped, and each group's fromPrice
     * becomes its prices.
     */
    private fun mapGroups(
        response: MeltemexConfigurationResponse
    ): List<MeltemexConfigurationGroupEntity> =
        response.selectedDate.groups.map { group ->
            MeltemexConfigurationGroupEntity(
                code = group.featureCode,
                name = group.name,
                slots = mapSlots(group),
                languages = mapUniqueLanguages(group),
                prices = group.fromPrice
            )
        }

    private fun mapSlots(group: MeltemexGroup): List<MeltemexGroupSlot> =
        group.slots.map { slot ->
            MeltemexGroupSlot(
                time = slot.time,
                products = slot.products
            )
        }

    /**
     * The new language's slot list starts with the slot where it was first seen; withSlotCode
     * appends the later slots.
     */
    private fun createGroupLanguage(
        language: MeltemexSlotLanguage,
        slotCode: String
    ) = MeltemexGroupLanguage(listOf(slotCode), language.code, language.name, language.iconURL)
}
