/*
 * Puts the country lookups and the selection call used by the country screens behind one class.
 * Country infos and spinner items come from the resources provider, the current index from the
 * country provider, and selection is handed to the selection helper.
 */
package com.valraren.tda.components.oneapp.repository

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.oneapp.mappers.OneAppMapper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.core.country.CountryResourcesProvider
import com.valraren.tda.core.country.CountrySelectionHelper

class OneAppRepository(
    private val countryResourceProvider: CountryResourcesProvider,
    private val countryProvider: CountryProvider,
    private val oneAppMapper: OneAppMapper,
    private val countrySelectionHelper: CountrySelectionHelper
) {

    fun getMenuItems(): List<BaseViewModel> {
        return oneAppMapper.toViewModels(countryResourceProvider.getCountryInfos())
    }

    /**
     * Returns -1 when no country info has a matching code.
     */
    fun indexOfCountry(code: String): Int {
        return countryResourceProvider.getCountryInfos().indexOfFirst { countryInfo ->
            countryInfo.code == code
        }
    }

    /**
     * The index must lie within the spinner items.
     */
    fun getCountryName(index: Int) = countryResourceProvider.getSpinnerItems()[index]

    /**
     * Returns the country provider's selected index, which the view models treat as the current
     * country.
     */
    fun getCountryCount() = countryProvider.getSelectedIndex()

    fun selectCountry(countryIndex: Int) {
        countrySelectionHelper.selectCountry(countryIndex)
    }

}
