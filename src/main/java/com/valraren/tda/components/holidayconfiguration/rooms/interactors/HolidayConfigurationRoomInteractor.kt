/*
 * Interactor for the rooms section of holiday configuration. Loading chains the current selection
 * into a room-and-board fetch, then builds both the card list and the post data kept for
 * submission from that one response. Submitting reads the promo code, turns the post data into a
 * change-rooms request for the chosen package, sends it and saves the result, completing when the
 * save completes. Both are Rx chains, so nothing runs until subscribed.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.interactors

import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardSelectionHelper
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.rooms.analytics.HolidayConfigurationRoomsAnalytics
import com.valraren.tda.components.holidayconfiguration.rooms.mappers.HolidayConfigurationRoomsPostDataMapper
import com.valraren.tda.components.holidayconfiguration.rooms.mappers.RoomMapper
import com.valraren.tda.components.holidayconfiguration.rooms.request.HolidayConfigurationRoomsPostData
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationDataModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.interfaces.HolidayConfigurationSectionInteractor
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import io.reactivex.Completable
import io.reactivex.Single

class HolidayConfigurationRoomInteractor(
    private val repository: HolidayConfigurationRepository,
    private val roomMapper: RoomMapper,
    private val selectionHelper: HolidayCardSelectionHelper,
    private val postDataMapper: HolidayConfigurationRoomsPostDataMapper,
    private val roomAnalytics: HolidayConfigurationRoomsAnalytics,
    private val currencyMapper: CurrencyDtoMapper
) : HolidayConfigurationSectionInteractor {

    /**
     * Reset only records an analytics event; this class holds no state to clear.
     */
    override fun reset() {
        roomAnalytics.trackConfigureRoomOptions()
    }

    override fun loadConfiguration(
        selectedId: String,
        roomIndex: String?
    ): Single<HolidayConfigurationDataModel> {
        return repository.getCurrentSelection()
            .flatMap {
                // roomIndex may be null and is passed to the repository unchanged.
                repository.getRoomAndBoardOptions(it.packageId, roomIndex)
            }.map {
                val postData = postDataMapper.mapToPostData(response = it)
                val items = roomMapper.mapRooms(it)
                    .run {
                        // The helper applies selectedId to the card list that RoomMapper has
                        // already built and status-refreshed.
                        selectionHelper.markSelectedCard(selectedId, this)
                    }

                HolidayConfigurationDataModel(
                    cardUiModel = items,
                    postData = postData,
                    currency = currencyMapper.mapCurrency(it.currency)
                )
            }
    }

    override fun submitConfiguration(
        packageId: String,
        code: String,
        postData: HolidayConfigurationSectionViewModel.HolidayConfigurationPostData
    ): Completable {
        return repository.getPromoCode()
            .map {
                // Only room post data can become a request. Any other subtype throws inside map,
                // which fails the Completable with IllegalArgumentException before any network
                // call.
                if (postData is HolidayConfigurationRoomsPostData) {
                    postDataMapper.buildChangeRoomsRequest(packageId, postData, it)
                } else {
                    throw IllegalArgumentException(
                        "HolidayConfigurationPostData casting to " +
                            "HolidayConfigurationRoomsPostData failed !"
                    )
                }
            }.flatMap {
                repository.changeRooms(it)
            }.flatMapCompletable {
                // The saved configuration is whatever changeRooms returned, and its completion
                // ends the chain.
                repository.saveConfigurationAsync(it)
            }
    }
}
