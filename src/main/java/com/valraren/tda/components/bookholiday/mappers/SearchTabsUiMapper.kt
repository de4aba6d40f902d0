/*
 * Turns domain search tabs into tab UI models and then into tab type objects. toTabUiModels emits
 * the top panels in order, followed by the more tab when one exists. mapTabTypes then classifies
 * each tab by the path of its target deep link, compared against module names from string
 * resources. Tabs whose non-null path matches none of those names are dropped. A tab whose target
 * is null gets a null path and becomes BookMoreTab.
 */
package com.valraren.tda.components.bookholiday.mappers

import androidx.annotation.DrawableRes
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.components.bookholiday.model.SearchTabs
import com.valraren.tda.components.bookholiday.uimodels.SearchTabUiModel
import com.valraren.tda.components.excursions.models.BookHolidayModelTabType
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.IconUtils

/**
 * Mapper for BookHoliday tab models to UI models
 */
class SearchTabsUiMapper(private val stringProvider: StringProvider) {

    /**
     * Icons go through IconUtils and titles through getTranslation. A null disclaimer becomes an
     * empty string, so later steps never receive null from a top panel.
     */
    fun toTabUiModels(searchTabs: SearchTabs): List<SearchTabUiModel> = arrayListOf<SearchTabUiModel>().apply {
        addAll(
            searchTabs.topPanel
                .map {
                    SearchTabUiModel(
                        icon = IconUtils.getMappedDrawableResource(it.icon),
                        title = stringProvider.getTranslation(it.title),
                        target = it.target,
                        isDefault = it.isDefault,
                        disclaimer = it.disclaimer ?: ""
                    )
                }
        )
        addIfNotNull(
            searchTabs.moreTab?.let {
                SearchTabUiModel(
                    icon = IconUtils.getMappedDrawableResource(it.icon),
                    title = stringProvider.getTranslation(it.title)
                )
            }
        )
    }

    /**
     * Returns null when the path is non-null but matches no module name, and mapNotNull in
     * mapTabTypes then drops the tab. The browser tab keeps the full deep link, with scheme and
     * query, while the other matched tabs receive only the stripped path.
     */
    private fun createTabType(
        title: String,
        @DrawableRes icon: Int,
        deepLink: String?,
        disclaimer: String?
    ) = extractTabPath(deepLink).let {
        when (it) {
            stringProvider.getString(R.string.module_config_name_holiday_search) ->
                BookHolidayModelTabType.BookHolidayTab(
                    title = title,
                    icon = icon,
                    deepLink = it
                )

            stringProvider.getString(R.string.module_config_name_flight_search) ->
                BookHolidayModelTabType.BookHolidayFlightTab(
                    title = title,
                    icon = icon,
                    deepLink = it
                )

            stringProvider.getString(R.string.module_config_name_excursion_search) ->
                BookHolidayModelTabType.BookExcursionTab(
                    title = title,
                    icon = icon,
                    deepLink = it
                )

            stringProvider.getString(R.string.module_config_name_inappbrowser) ->
                BookHolidayModelTabType.BookHolidayBrowserTab(
                    title = title,
                    icon = icon,
                    disclaimer = disclaimer,
                    deepLink = deepLink.orEmpty()
                )

            null -> BookHolidayModelTabType.BookMoreTab(
                title = title,
                icon = icon,
                deepLink = ""
            )

            else -> null
        }
    }

    fun extractTabPath(deepLink: String?): String? {
        return deepLink?.run {
            deepLink.removePrefix(
                "${stringProvider.getString(R.string.app_config_scheme)}://"
            ).substringBefore("?")
        }
    }

    /**
     * Tab order follows toTabUiModels; only tabs that createTabType can classify are kept.
     */
    fun mapTabTypes(searchTabs: SearchTabs) = toTabUiModels(searchTabs).mapNotNull { tab ->
        createTabType(
            title = tab.title,
            icon = tab.icon,
            deepLink = tab.target,
            disclaimer = tab.disclaimer
        )
    }
}
