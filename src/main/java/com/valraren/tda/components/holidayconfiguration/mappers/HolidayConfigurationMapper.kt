/*
 * Reads this screen's content card and turns a configuration package into the screen's UI model.
 * mapConfigurationPackage puts the OverviewMapper items first and the SectionMapper items after
 * them. FooterMapper supplies both the price footer and the price model. addHolidayContentCard can
 * then take that result and slip a card into the list. A content card belongs to this screen when
 * its "screenName" extra equals a string resource, and the first such card wins.
 */
package com.valraren.tda.components.holidayconfiguration.mappers

import android.view.Gravity
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.PriceModel
import com.valraren.tda.core.resources.ResourceProvider
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.braze.ContentCard
import com.valraren.tda.core.utils.braze.model.HolidayContentCardUiModel

class HolidayConfigurationMapper(
    private val sectionMapper: SectionMapper,
    private val overviewMapper: OverviewMapper,
    private val footerMapper: FooterMapper,
    private val stringProvider: StringProvider,
    private val resourceProvider: ResourceProvider,
) {

    /**
     * Returns the value stored under CONFIG_BRAZE_AB_KEY in the first card for this screen. It is
     * null when the list is null, no card matches or the key is absent.
     */
    fun findBrazeAbValue(contentCards: List<ContentCard>?): String? {
        return contentCards
            ?.firstOrNull {
                it.extras["screenName"] == stringProvider.getString(R.string.module_config_name_holiday_configuration)
            }?.extras?.get(CONFIG_BRAZE_AB_KEY) as String?
    }
    /**
     * Uses the same first-match rule as findBrazeAbValue and copies the card's title and text into
     * a start-aligned model with the body_17 dimension as title size. It returns null when nothing
     * matches.
     */
    fun createHolidayContentCardModel(
        contentCards: List<ContentCard>?,
    ): HolidayContentCardUiModel? {
        return contentCards
            ?.firstOrNull {
                it.extras["screenName"] == stringProvider.getString(R.string.module_config_name_holiday_configuration)
            }?.let {
                HolidayContentCardUiModel(
                    title = it.title,
                    description = it.text,
                    textGravity = Gravity.START,
                    titleFontSize = resourceProvider.getDimension(R.dimen.body_17)
                )
            }
    }
    fun mapConfigurationPackage(
        response: ConfigurationPackage,
    ): Pair<HolidayConfigurationUiModel, PriceModel>  {
        val overviewList = overviewMapper.mapOverviewList(response)
        val viewModels: List<BaseViewModel> = sectionMapper.buildViewModels(response)

        // Overview items come before section items, so the overview sits at index 0 of data.
        val uiModel = HolidayConfigurationUiModel(
            data = (listOf(overviewList, viewModels).flatten()),
            footer = footerMapper.createPriceFooter(response),
        )
        return Pair(uiModel, footerMapper.toPriceModel(response))
    }

    fun addHolidayContentCard(
        contentCards: List<ContentCard>,
        uiModel: HolidayConfigurationUiModel,
    ): HolidayConfigurationUiModel {
        val contentCard: HolidayContentCardUiModel? = createHolidayContentCardModel(contentCards)
        // The content card goes right after the overview item.
        return HolidayConfigurationUiModel(
            data = uiModel.data.toMutableList().apply {
                // toMutableList works on a copy, so the passed uiModel keeps its own list. The
                // non-empty check keeps add(1) from throwing on an empty list. With exactly one
                // item, index 1 simply appends at the end.
                if(isNotEmpty() && contentCard != null){
                    add(1, contentCard)
                }
            },
            footer = uiModel.footer,
        )
    }

    companion object {
        private const val CONFIG_BRAZE_AB_KEY = "config_braze_ab"
    }

}
