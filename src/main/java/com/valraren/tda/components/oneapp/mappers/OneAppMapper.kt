/*
 * Turns country data into the list shown in the country menu. An info banner with the menu message
 * always comes first, followed by one CountryUiModel per country in input order.
 */
package com.valraren.tda.components.oneapp.mappers

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.components.oneapp.uimodels.CountryUiModel
import com.valraren.tda.core.country.CountryInfo
import com.valraren.tda.core.resources.StringProvider

class OneAppMapper(
    private val stringProvider: StringProvider
) {

    /**
     * An empty country list still yields a one-item list holding just the banner.
     */
    fun toViewModels(countries: List<CountryInfo>): List<BaseViewModel> {
        return listOf(
            InfoBannerUiModel(subTitle = stringProvider.getString(R.string.country_selection_menu_message))
        ).plus(
            countries.map {
                CountryUiModel(
                    code = it.code,
                    text = it.text,
                    icon = it.icon
                )
            }
        )
    }

}
