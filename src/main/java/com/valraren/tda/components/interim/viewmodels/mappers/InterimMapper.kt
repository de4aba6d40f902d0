/*
 * Turns an interim screen response into an ordered list of compkit view models for display.
 * mapScreens passes each section through mapSection, which emits title, subtitle, separator, list
 * items, paragraph and button in that fixed order. It then appends the hotel contact block and a
 * closing icon. Text goes through the string provider for translation, and HTML content goes
 * through the formatter. The market resolver affects only email buttons.
 */
package com.valraren.tda.components.interim.viewmodels.mappers

import com.valraren.network.models.response.booking.InterimHotelContactDetails
import com.valraren.network.models.response.booking.garda.bookingproduct.HotelContactDetails
import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.network.models.response.interim.InterimList
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.network.models.response.interim.InterimSection
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.compkit.ui.viewmodels.OrderedItemViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SecondaryTitleViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.compkit.ui.viewmodels.TuiIconUIModel
import com.valraren.tda.compkit.ui.viewmodels.UnOrderedItemViewModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.core.utils.fonts.HtmlFormatter

class InterimMapper(
    private val stringProvider: StringProvider,
    private val marketResolver: MarketResolver,
    private val htmlFormatter: HtmlFormatter
) {
    /**
     * Returns an empty list when the response has no screens. Otherwise the icon model is the last
     * element, after any hotel contact block.
     */
    fun mapScreens(
        response: InterimScreenResponse,
        hotelContactDetails: HotelContactDetails?
    ): List<BaseViewModel> {
        val ret = mutableListOf<BaseViewModel>()

        response.screens?.let { screen ->
            screen.sections.forEach {
                ret.addAll(mapSection(it))
            }
            addHotelContact(ret, screen.hotelContactDetails, hotelContactDetails)
            ret.add(TuiIconUIModel())
        }
        return ret
    }

    private fun addHotelContact(
        ret: MutableList<BaseViewModel>,
        hotelContactDetailsButton: InterimHotelContactDetails?,
        hotelContactDetails: HotelContactDetails?
    ) {
        // A null details object makes all three checks true, so the block is skipped. The details
        // only decide whether the block appears; their address, phone and email are not added to
        // the list.
        if (hotelContactDetails?.address.isNullOrBlank() &&
            hotelContactDetails?.phone.isNullOrBlank() &&
            hotelContactDetails?.email.isNullOrBlank()) {
            return
        }
        // If contact data is present but the screen carries no button config, nothing is added.
        if (hotelContactDetailsButton != null) {
            ret.add(TitleViewModel(title = stringProvider.getTranslation(hotelContactDetailsButton.title)))
            ret.add(
                DescriptionViewModel(
                title = htmlFormatter
                    .toParcelableSpannable(hotelContactDetailsButton.hotelName),
                paragraph = htmlFormatter
                    .toParcelableSpannable((stringProvider
                        .getTranslation(hotelContactDetailsButton.description)))
            ))

            // A missing title or target becomes an empty string, so the button is still added.
            hotelContactDetailsButton.cta?.let { it ->
                ret.add(
                    TertiaryButtonViewModel(
                    title = stringProvider
                        .getTranslation(it.title.orEmpty()),
                    target = it.target.orEmpty(),
                    slideButtonType = 9
                )
                )
            }
            ret.add(
                SeparatorViewModel(20007)
            )
        }
    }

    /**
     * Each field is optional and emits at most one model, except the list, which can emit one
     * model per entry.
     */
    private fun mapSection(interimSection: InterimSection): List<BaseViewModel> {
        val ret = mutableListOf<BaseViewModel>()
        interimSection.title?.let {
            ret.add(
                TitleViewModel(
                    title = stringProvider.getTranslation(it.text ?: "")
                )
            )
        }
        interimSection.subtitle?.let {
            ret.add(
                SecondaryTitleViewModel(
                    title = stringProvider.getTranslation(it.text.orEmpty())
                )
            )
        }
        // Only the presence of the ruler matters; its contents are not read.
        interimSection.ruler?.let {
            ret.add(
                SeparatorViewModel(20007)
            )
        }
        interimSection.list?.let {
            addListItems(ret, it)
        }
        // Paragraph HTML goes through toParcelableOrNull after translation, unlike the hotel
        // description, which uses toParcelableSpannable.
        interimSection.paragraph?.let {
            ret.add(
                DescriptionViewModel(
                    paragraph = htmlFormatter.toParcelableOrNull(stringProvider
                        .getTranslation(it.html ?: "")
                ))
            )
        }
        interimSection.cta?.let { addCtaButton(ret, it) }
        return ret
    }

    private fun addListItems(
        ret: MutableList<BaseViewModel>,
        interimList: InterimList
    ) {
        // The style is checked for each entry, so a null or unrecognised style yields no items at
        // all. Numeric indices are made one-based, so entries [a, b] become items numbered 1 and
        // 2.
        interimList.entries?.run {
            this.forEachIndexed { index, s ->
                interimList.style?.run {
                    when(this) {
                        "bullet", "empty" -> ret.add(UnOrderedItemViewModel(text = s))
                        "numeric" -> ret.add(OrderedItemViewModel(text = s, index = index + 1))
                    }
                }
            }
        }
    }

    /**
     * A CTA without a target produces no button. A missing type is treated as the main CTA and
     * becomes a primary button.
     */
    private fun addCtaButton(ret: MutableList<BaseViewModel>, cta: CallToAction) {
        cta.target?.let { target ->
            when (cta.type ?: MAIN_CTA) {
                // Email buttons are left out for the Norway group of markets and shown as tertiary
                // buttons elsewhere.
                EMAIL ->
                    if (!marketResolver.isNorwayGroup()) {
                        ret.add(
                            TertiaryButtonViewModel(
                                title = stringProvider.getTranslation(cta.title.orEmpty()),
                                target = target,
                                slideButtonType = TertiaryButtonViewModel.typeToButtonType(cta.type
                                    ?: MAIN_CTA)
                            ))
                    }
                MAIN_CTA ->
                    ret.add(
                        PrimaryButtonViewModel(
                            title = stringProvider.getTranslation(cta.title.orEmpty()),
                            isEnabled = true,
                            target = target)
                    )
                else ->
                    ret.add(
                        TertiaryButtonViewModel(
                            title = stringProvider.getTranslation(cta.title.orEmpty()),
                            target = target,
                            slideButtonType = TertiaryButtonViewModel.typeToButtonType(cta.type ?: MAIN_CTA)
                        )
                    )
            }
        }
    }

    /**
     * These values are compared against the CTA type string from the response.
     */
    companion object {
        private const val MAIN_CTA = "main_cta"
        private const val EMAIL = "email"
    }
}
