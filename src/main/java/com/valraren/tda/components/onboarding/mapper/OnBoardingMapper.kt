/*
 * Converts onboarding page responses into UI models for the pager. mapPages walks the pages in
 * order and picks a builder from each page's type string. Both builders translate their text
 * through StringProvider and attach the optional button from mapActionButton. An unrecognised type
 * yields an empty OnBoardingPageUIModel, so the output always has one entry per input page and
 * positions match the source list.
 */
package com.valraren.tda.components.onboarding.mapper

import com.valraren.network.models.response.onboarding.OnBoardingPage
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.onboarding.adapters.viewmodels.ActionButtonUIModel
import com.valraren.tda.components.onboarding.adapters.viewmodels.OnBoardingPageUIModel
import com.valraren.tda.components.onboarding.adapters.viewmodels.OnBoardingPickerPageUIModel
import com.valraren.tda.components.onboarding.adapters.viewmodels.TextImagePageUIModel
import com.valraren.tda.core.resources.StringProvider

/**
 * Holds no state besides the StringProvider, so one instance can map any number of page lists.
 */
class OnBoardingMapper(
    private val stringProvider: StringProvider
) {
    // Picker type 1 is the language picker, 2 the country picker
    fun mapPages(
        pages: List<OnBoardingPage>
    ): List<BaseViewModel> =
        pages.map { page ->
            when (page.type) {
                "languagePicker" -> {
                    mapPicker(page, 1)
                }

                "textImage" -> {
                    mapTextImage(page)
                }

                "countryPicker" -> {
                    mapPicker(page, 2)
                }

                else -> OnBoardingPageUIModel()
            }
        }

    /**
     * Returns null when the page has no button. Only an action string equal to END_ACTION's
     * rawValue gives END_ACTION; any other value, null included, falls back to CONTINUE_ACTION.
     */
    private fun mapActionButton(page: OnBoardingPage): ActionButtonUIModel? =
        page.onBoardingButton?.let { button ->
            val action =
                when (button.action) {
                    ActionButtonUIModel.ActionType.END_ACTION.rawValue -> ActionButtonUIModel.ActionType.END_ACTION
                    else -> ActionButtonUIModel.ActionType.CONTINUE_ACTION
                }
            ActionButtonUIModel(
                actionBtnLabel = stringProvider.getTranslation(button.title),
                actionBtnType = action
            )
        }

    /**
     * A null options list gives an empty map. Options are keyed by code, so duplicate codes
     * collapse: with two options coded "en", the map keeps one entry holding the second option's
     * translated name.
     */
    private fun mapPicker(
        page: OnBoardingPage,
        pickerType: Int
    ): OnBoardingPickerPageUIModel =
        OnBoardingPickerPageUIModel(
            type = pickerType,
            title = stringProvider.getTranslation(page.title),
            subtitle = stringProvider.getTranslation(page.subtitle),
            options =
            page.options.orEmpty().associate { option ->
                option.code to stringProvider.getTranslation(option.name)
            },
            actionButtonUIModel = mapActionButton(page),
            weight = page.weight
        )

    /**
     * A local image wins over the remote one; image is null only when both are missing.
     */
    private fun mapTextImage(page: OnBoardingPage): BaseViewModel =
        TextImagePageUIModel(
            title = stringProvider.getTranslation(page.title),
            subtitle = stringProvider.getTranslation(page.subtitle),
            image = page.imageLocal ?: page.imageRemote,
            actionButtonUIModel = mapActionButton(page),
            weight = page.weight
        )
}
