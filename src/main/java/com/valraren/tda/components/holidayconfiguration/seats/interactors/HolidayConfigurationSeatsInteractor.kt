/*
 * Loads and submits the seat section of a holiday configuration. Loading reads the current
 * selection and uses it to fetch the flight extras. The response is mapped into seat cards, post
 * data and currency, card statuses are refreshed against the preselected card and the non-infant
 * passenger count, and the card matching selectedId is then marked. Submitting reads the promo
 * code, turns the post data into a seat request and sends it as a seats-type change. It then saves
 * the returned extras. reset only fires the seat screen analytics event.
 */
package com.valraren.tda.components.holidayconfiguration.seats.interactors

import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardSelectionHelper
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayConfigSubsectionComparator
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.seats.analytics.HolidayConfigurationSeatsAnalytics
import com.valraren.tda.components.holidayconfiguration.seats.mapper.HolidayConfigurationSeatsMapper
import com.valraren.tda.components.holidayconfiguration.seatsluggage.mapper.HolidayConfigurationSeatsAndLuggagePostDataMapper
import com.valraren.tda.components.holidayconfiguration.seatsluggage.request.HolidayConfigurationSeatsAndLuggagesPostData
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationDataModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.interfaces.HolidayConfigurationSectionInteractor
import com.valraren.tda.data.models.generic.PaxType
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import io.reactivex.Completable
import io.reactivex.Single

class HolidayConfigurationSeatsInteractor(
    private val seatsAnalytics: HolidayConfigurationSeatsAnalytics,
    private val repository: HolidayConfigurationRepository,
    private val seatsMapper: HolidayConfigurationSeatsMapper,
    private val selectionHelper: HolidayCardSelectionHelper,
    private val postDataMapper: HolidayConfigurationSeatsAndLuggagePostDataMapper,
    private val cardStatusHandler: HolidayCardStatusHandler,
    private val currencyMapper: CurrencyDtoMapper
) : HolidayConfigurationSectionInteractor {

    /**
     * No state is cleared here; reset only reports the screen view.
     */
    override fun reset() {
        seatsAnalytics.trackSeatSelection()
    }

    override fun loadConfiguration(
        selectedId: String,
        elementId: String?
    ): Single<HolidayConfigurationDataModel> {

        // The package id comes from the stored current selection, so extras cannot load until that
        // selection exists. elementId is not used.
        return repository.getCurrentSelection()
            .flatMap { packageIdModel ->
                repository.getFlightExtraOptions(packageIdModel.packageId)
            }
            .map { getFlightExtrasResponse ->
                val cards = seatsMapper.mapToUiModels(getFlightExtrasResponse)
                val postData = postDataMapper.toPostData(getFlightExtrasResponse)
                // Infants are left out of the count. For example, two adults, one child and one
                // infant give 3.
                val nonInfantCount = getFlightExtrasResponse.pax.count { PaxType.Type.fromString(it.type) != PaxType.Type.INFANT }
                val currency = currencyMapper.mapCurrency(getFlightExtrasResponse.currency)
                // The card already flagged as selected in the mapped response, or null if none is,
                // is the basis for the status refresh. selectedId is applied only afterwards,
                // through markSelectedCard.
                val selectedCard = cards.firstOrNull { it.selected }
                val cardsWithStatus = cardStatusHandler.refreshCardStatuses(
                    cards,
                    selectedCard,
                    currency,
                    nonInfantCount
                )
                HolidayConfigurationDataModel(
                    selectionHelper.markSelectedCard(selectedId, cardsWithStatus),
                    postData,
                    currency
                )
            }
    }

    /**
     * code is not used. The request is built from packageId, the stored promo code and the post
     * data.
     */
    override fun submitConfiguration(
        packageId: String,
        code: String,
        postData: HolidayConfigurationSectionViewModel.HolidayConfigurationPostData
    ): Completable = repository.getPromoCode()
        .flatMap { promoCode ->
            if (postData is HolidayConfigurationSeatsAndLuggagesPostData) {
                Single.just(
                    postDataMapper.toSeatRequest(
                        packageId,
                        promoCode,
                        postData
                    )
                )
            } else {
                // Only the seats-and-luggage post data type can become a seat request. Any other
                // type throws inside flatMap, so the Single ends with an error and no change
                // request is sent.
                throw IllegalArgumentException("HolidayConfigurationPostData casting to HolidayConfigurationSeatsAndLuggagePostData failed !")
            }
        }
        .flatMap { holidayConfigurationSeatsAndLuggagesPostData ->
            repository.changeFlightExtras(
                holidayConfigurationSeatsAndLuggagesPostData,
                HolidayConfigSubsectionComparator.RequestType.SeatsRequest
            )
        }
        .flatMapCompletable { getFlightExtrasResponse ->
            repository.saveConfigurationAsync(
                getFlightExtrasResponse
            )
        }
}
