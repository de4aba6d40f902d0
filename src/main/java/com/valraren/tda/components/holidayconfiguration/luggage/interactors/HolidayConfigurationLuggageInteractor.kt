/*
 * Loads the luggage step of the holiday configuration and saves the chosen luggage, both as RxJava
 * chains over the repository. Loading reads the current selection and fetches the flight extra
 * options for its package id. It then turns that single response into view models, post data and a
 * currency, which are returned together in one data model. Saving takes the post data kept from
 * loading and the selected items, adds the promo code, sends the luggage request and then stores
 * the returned configuration. Each step starts only after the previous one emits, and an error at
 * any step ends the chain.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.interactors

import com.valraren.tda.components.holidayconfiguration.helpers.GroupSelectedItem
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardSelectionHelper
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayConfigSubsectionComparator
import com.valraren.tda.components.holidayconfiguration.luggage.mapper.HolidayConfigurationLuggageMapper
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.HolidayConfigurationLuggageDataModel
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.seatsluggage.mapper.HolidayConfigurationSeatsAndLuggagePostDataMapper
import com.valraren.tda.components.holidayconfiguration.seatsluggage.request.HolidayConfigurationSeatsAndLuggagesPostData
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import io.reactivex.Completable
import io.reactivex.Single

class HolidayConfigurationLuggageInteractor(
    private val repository: HolidayConfigurationRepository,
    private val postDataMapper: HolidayConfigurationSeatsAndLuggagePostDataMapper,
    private val selectionHelper: HolidayCardSelectionHelper,
    private val luggageMapper: HolidayConfigurationLuggageMapper,
    private val statusHandler: HolidayCardStatusHandler,
    private val currencyMapper: CurrencyDtoMapper,
) {

    fun loadLuggageData(selectedItems: List<GroupSelectedItem>?): Single<HolidayConfigurationLuggageDataModel> =
        repository.getCurrentSelection()
            .flatMap {
                // The package id of the current selection decides which extra options are fetched,
                // and an error from either call skips the map below.
                repository.getFlightExtraOptions(it.packageId)
            }
            .map { flightExtraOptionsResponse ->
                val postData = postDataMapper.toPostData(flightExtraOptionsResponse)
                val viewModels = luggageMapper.buildViewModels(flightExtraOptionsResponse)
                val currency = currencyMapper.mapCurrency(flightExtraOptionsResponse.currency)
                // This runs after the view models are built and before they go into the result.
                // Its return value is discarded, so only its effect on the passed models reaches
                // the returned data model.
                selectionHelper.updateLuggageSelection(
                    selectedItems = selectedItems,
                    models = viewModels,
                    statusHandler = statusHandler,
                    currency = currency
                )
                HolidayConfigurationLuggageDataModel(
                    uiModel = viewModels,
                    postData = postData,
                    currency = currency
                )
            }

    fun saveLuggageSelection(
        selectedItems: List<GroupSelectedItem>,
        postData: HolidayConfigurationSeatsAndLuggagesPostData
    ): Completable =
        repository.getPromoCode().flatMap {
            // The promo code read at save time is put into the request here, together with the
            // selected items and the post data from loading.
            Single.just(postDataMapper.toLuggageRequest(selectedItems, it, postData))
        }.flatMap {
            repository.changeFlightExtras(
                request = it,
                requestType = HolidayConfigSubsectionComparator.RequestType.LuggageRequest
            )
        }.flatMapCompletable {
            repository.saveConfigurationAsync(
                configuration = it
            )
        }
}
