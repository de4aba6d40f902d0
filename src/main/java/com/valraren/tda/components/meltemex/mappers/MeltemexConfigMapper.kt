/*
 * Turns a MeltemexConfigModel into the ExcursionConfigurationUIModel for the personalise screen,
 * with selector rows for date, group, language and time slot, plus a price total and an error
 * state. createUiModel is the public entry point. It first checks whether the selected ISO date is
 * among the available dates, and only then looks up the selected group's languages and slots, so
 * an invalid date removes both the language row and the slot row. Each row is enabled only when it
 * offers more than one option, and it reports whether the current selection matches one of them.
 * Row titles and button texts come from sections of the PERSONALISE interface element.
 */
package com.valraren.tda.components.meltemex.mappers

import com.valraren.network.models.response.excursions.meltemex.checkout.MeltemexScreenSection
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexAvailableDate
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.hasMultipleElements
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.ExcursionConfigurationUIModel
import com.valraren.tda.components.excursions.models.TotalPriceConfig
import com.valraren.tda.components.excursions.views.ExcursionConfigurationItemView.ExcursionConfigurationItemViewConfig
import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.tda.components.meltemex.repository.MeltemexScreenSectionKeys
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity

class MeltemexConfigMapper(
    private val stringProvider: StringProvider
) {

    // Slots of the selected group, narrowed to the selected language's time slots when a language is selected
    private fun getAvailableSlots(
        isSelectedDateValid: Boolean,
        configModel: MeltemexConfigModel,
        availableGroupLanguages: List<MeltemexGroupLanguage>?
    ): List<MeltemexGroupSlot>? {
        // This is null when no language list is given or no language matches the selected code,
        // and then the slots are not narrowed.
        val selectedGroupLanguage = availableGroupLanguages
            ?.find { it.code == configModel.currentSelection.selectedLanguageCode }

        // The result is null when the selected group is missing, has null slots, or the date is
        // invalid. Example: with slots 0900 and 1400 and a selected language whose slotTimeCodes
        // is [1400], only the 1400 slot is kept.
        return configModel.groups
            .find { it.code == configModel.currentSelection.selectedGroupCode }
            ?.slots
            ?.takeIf { isSelectedDateValid }
            ?.let { slots ->
                selectedGroupLanguage
                    ?: return@let slots

                slots.filter { it.time.code in selectedGroupLanguage.slotTimeCodes }
            }
    }

    private fun createDateConfig(
        selectedDateIso: String?,
        datesList: List<MeltemexAvailableDate>,
        dateSectionInterfaceElements: MeltemexScreenSection?
    ) = datesList
        .firstOrNull { it.isoDate == selectedDateIso }
        .let {
            // The title stays null when the selected date is not in the list, yet isSelectionValid
            // is true for any non-blank selected date, even one that is not available.
            ExcursionConfigurationItemViewConfig(
                category = dateSectionInterfaceElements?.title.orEmpty(),
                title = it?.date,
                titleSmall = null,
                ctaText = dateSectionInterfaceElements?.actionButtonText,
                enabled = datesList.hasMultipleElements(),
                isSelectionValid = !selectedDateIso.isNullOrBlank()
            )
        }

    private fun createTotalPriceConfig(
        configModel: MeltemexConfigModel
    ) = configModel.currentSelection
        .selectedGroupCode
        .let { groupCode ->
            configModel.groups
                .firstOrNull { it.code == groupCode }
        }
        ?.prices
        ?.formattedValue
        ?.let {
            // No group match or no formatted price yields null, which leaves both total fields of
            // the UI model null.
            TotalPriceConfig(
                title = stringProvider.getString(R.string.excursions_from_cap),
                amountAsText = it
            )
        }

    private fun createGroupConfig(
        selectedGroupCode: String?,
        groups: List<MeltemexConfigurationGroupEntity>,
        groupSectionInterfaceElements: MeltemexScreenSection?
    ) = groups
        .find {
            // The group match here ignores case, unlike the exact matches used for price,
            // languages and slots elsewhere in this class.
            it.code.equals(selectedGroupCode, true)
        }
        .let {
            ExcursionConfigurationItemViewConfig(
                category = groupSectionInterfaceElements?.title.orEmpty(),
                title = it?.name,
                titleSmall = null,
                ctaText = groupSectionInterfaceElements?.actionButtonText,
                enabled = groups.hasMultipleElements(),
                isSelectionValid = it != null
            )
        }

    private fun createLanguageConfig(
        selectedLanguageCode: String?,
        availableLanguages: List<MeltemexGroupLanguage>?,
        groupLanguageInterfaceElements: MeltemexScreenSection?
    ) =
        if (availableLanguages.isNullOrEmpty()) {
            // A null or empty list, which includes the invalid-date case, removes the language row
            // entirely rather than showing it disabled.
            null
        } else {
            availableLanguages
                .find { it.code == selectedLanguageCode }
                .let {
                    ExcursionConfigurationItemViewConfig(
                        category = groupLanguageInterfaceElements?.title.orEmpty(),
                        title = it?.name,
                        titleSmall = null,
                        ctaText = groupLanguageInterfaceElements?.actionButtonText,
                        enabled = availableLanguages.hasMultipleElements(),
                        isSelectionValid = it != null
                    )
                }
        }

    private fun getErrorState(configModel: MeltemexConfigModel): ErrorState? {
        // Only an empty list of available dates produces an error; an invalid selection does not.
        if (configModel.experienceDetails.availableDates.isEmpty()) {
            return ErrorState.FullScreenErrorWithNavBack(R.string.excursions_err_no_availability)
        }

        return null
    }

    private fun createSlotConfig(
        selectedSlotCode: String?,
        availableSlots: List<MeltemexGroupSlot>?,
        groupSlotInterfaceElements: MeltemexScreenSection?
    ): ExcursionConfigurationItemViewConfig? {
        // The slot row is hidden when there are no slots or every slot is the "0000" placeholder,
        // so a lone placeholder slot shows nothing.
        if (availableSlots.isNullOrEmpty() || availableSlots.containOnlyPlaceholderTimeSlots()) {
            return null
        }

        val selectedSlot = availableSlots.find { it.time.code == selectedSlotCode }
        val isClickable = availableSlots.hasMultipleElements()
        val title = groupSlotInterfaceElements?.title.orEmpty()
        val slotValue = selectedSlot?.time?.value
        val actionButtonText = groupSlotInterfaceElements?.actionButtonText

        return ExcursionConfigurationItemViewConfig(
            category = title,
            title = slotValue,
            titleSmall = null,
            ctaText = actionButtonText,
            enabled = isClickable,
            isSelectionValid = selectedSlot != null
        )
    }

    fun createUiModel(
        configModel: MeltemexConfigModel
    ): ExcursionConfigurationUIModel {
        val totalPriceConfig = createTotalPriceConfig(configModel)
        // getInterfaceElement uses first(), so a missing PERSONALISE element throws. Each
        // getSection call below throws the same way when the section list exists but lacks the
        // key.
        val personaliseSection = configModel.getInterfaceElement(
            key = MeltemexScreenUiElementKeys.PERSONALISE.key
        )

        val dateSectionInterfaceElements = personaliseSection.getSection(MeltemexScreenSectionKeys.DATE.key)
        val groupSectionInterfaceElements = personaliseSection.getSection(MeltemexScreenSectionKeys.GROUP.key)
        val languageSectionInterfaceElements = personaliseSection.getSection(MeltemexScreenSectionKeys.LANGUAGE.key)
        val slotSectionInterfaceElements = personaliseSection.getSection(MeltemexScreenSectionKeys.TIME_SLOT.key)

        // This flag gates both the languages and the slots, so neither is looked up for a date
        // that is not offered.
        val isSelectedDateValid = configModel.experienceDetails
            .availableDates
            .any { it.isoDate == configModel.currentSelection.selectedIsoDate }
        val availableGroupLanguages = if (isSelectedDateValid) {
            configModel.groups
                .find { it.code == configModel.currentSelection.selectedGroupCode }
                ?.languages
        } else {
            null
        }

        val availableSlots = getAvailableSlots(isSelectedDateValid, configModel, availableGroupLanguages)

        return ExcursionConfigurationUIModel(
            toolbarTitle = personaliseSection.title,
            configTitle = personaliseSection.description.orEmpty(),
            configOptionsTitle = null,
            totalTitle = totalPriceConfig?.title,
            totalText = totalPriceConfig?.amountAsText,
            ctaText = personaliseSection.cta.orEmpty(),
            firstConfigViewItem = createDateConfig(
                configModel.currentSelection.selectedIsoDate, configModel.experienceDetails.availableDates, dateSectionInterfaceElements
            ),
            secondConfigViewItem = createGroupConfig(configModel.currentSelection.selectedGroupCode, configModel.groups, groupSectionInterfaceElements),
            thirdConfigViewItem = createLanguageConfig(configModel.currentSelection.selectedLanguageCode, availableGroupLanguages, languageSectionInterfaceElements),
            fourthConfigViewItem = createSlotConfig(configModel.currentSelection.selectedSlotCode, availableSlots, slotSectionInterfaceElements),
            errorState = getErrorState(configModel)
        )
    }
}
