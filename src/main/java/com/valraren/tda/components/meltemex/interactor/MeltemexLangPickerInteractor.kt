/*
 * Supplies the guide-language picker of a Meltemex excursion. loadPickerModel reads the current
 * selection and needs a selected group code, because the languages are fetched per group. It then
 * zips the language-picker screen texts with that group's languages into a picker model and marks
 * the language whose code equals the stored language code. selectOption accepts only a tour-guide
 * language identifier and saves its code through the repository.
 */
package com.valraren.tda.components.meltemex.interactor

import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.excursions.models.GuideLanguageUIModel
import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationRepository
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interactor dedicated for the Meltemex Language Picker, which lists
 * all the available guide languages for the selected group.
 */
class MeltemexLangPickerInteractor(
    private val repository: MeltemexConfigurationRepository,
) : ExcursionPickerInteractor {

    /**
     * This fixed key tells this picker apart from the group picker, which uses "meltemex_product".
     */
    override fun getPickerKey(): String = "meltemex_language"

    override fun loadPickerModel(excursionId: String): Single<ExcursionPickerUIModel> {
        return repository.getCurrentSelection(excursionId)
            .flatMap { mapToAvailableGuideLanguages(it) }
    }

    override fun selectOption(
        excursionId: String,
        selectionIdentifier: ExcursionPickerSelectionIdentifier
    ): Completable {
        // The safe cast and the elvis turn an identifier of the wrong type into an errored
        // Completable instead of a thrown exception.
        val languageCode = (selectionIdentifier as?
                ExcursionPickerSelectionIdentifier.ExcursionTourGuideLanguageIdentifier)
            ?.languageCode
            ?: return Completable.error(
                IllegalArgumentException("Cannot update Language selection with a selectionIdentifier from a different type")
            )

        return repository.selectLanguage(excursionId, languageCode)
    }

    private fun mapToAvailableGuideLanguages(currentSelection: MeltemexConfigurationCurrentSelectionEntity): Single<ExcursionPickerUIModel> {
        val groupCode = currentSelection.selectedGroupCode

        // A null, empty or blank group code returns an errored Single without any query. Past this
        // check, the code is smart-cast to non-null for the language query.
        return if (groupCode.isNullOrBlank()) {
            Single.error(
                IllegalStateException("Cannot fetch languages if Group isn't selected first.")
            )
        } else {
            Single.zip(
                repository.getInterfaceElements(MeltemexScreenUiElementKeys.LANGUAGE_PICKER),
                repository.getGroupLanguages(groupCode),
                { interfaceElements, languages ->
                    if (languages.isNullOrEmpty()) {
                        // error() throws IllegalStateException inside the zip function, so a null
                        // or empty language list reaches subscribers as an error of the Single,
                        // not as an empty picker.
                        error("Meltemex guide language picker should NOT be displayed if we don't have languages to choose from!")
                    }
                    ExcursionPickerUIModel(
                        title = interfaceElements.title,
                        dataList = languages.map { language ->
                            buildLanguageModel(language, currentSelection.selectedLanguageCode)
                        }
                    )
                }
            )
        }
    }

    /**
     * A missing icon URL becomes an empty string. A row is selected only when its code equals the
     * stored code; for example, a stored "de" marks just the row whose code is "de".
     */
    private fun buildLanguageModel(
        language: MeltemexGroupLanguage,
        selectedLanguageCode: String?
    ): GuideLanguageUIModel {
        return GuideLanguageUIModel(
            langName = language.name,
            langIcon = language.iconURL ?: "",
            langCode = language.code,
            isSelected = language.code == selectedLanguageCode
        )
    }
}
