/*
 * Wires the rooms step of holiday configuration by hand: each function builds a new view model
 * factory, interactor or mapper on every call, with no caching here. The room interactor gets a
 * RoomMapper whose card status handler formats currency through NumberFormat.getInstance(), which
 * follows the device's default locale, plus the shared card selection helper, this module's post
 * data mapper and analytics. Both interactors take their repository from
 * HolidayConfigurationModule, so any sharing of repository state is decided there.
 */
package com.valraren.tda.components.holidayconfiguration.rooms

import app.system.CurrencyNumberFormatter
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.helpers.PriceUtils
import com.valraren.tda.components.holidayconfiguration.mappers.AssignedPaxDtoMapper
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.rooms.analytics.HolidayConfigurationRoomsAnalytics
import com.valraren.tda.components.holidayconfiguration.rooms.interactors.HolidayConfigurationRoomDetailsInteractor
import com.valraren.tda.components.holidayconfiguration.rooms.interactors.HolidayConfigurationRoomInteractor
import com.valraren.tda.components.holidayconfiguration.rooms.mappers.HolidayConfigurationRoomsPostDataMapper
import com.valraren.tda.components.holidayconfiguration.rooms.mappers.RoomDetailsMapper
import com.valraren.tda.components.holidayconfiguration.rooms.mappers.RoomMapper
import com.valraren.tda.components.holidayconfiguration.rooms.viewmodels.HolidayConfigurationRoomDetailsViewModelFactory
import com.valraren.tda.components.holidayconfiguration.rooms.viewmodels.HolidayConfigurationRoomsViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import java.text.NumberFormat

object HolidayConfigurationRoomsModule {

    @JvmStatic
    fun createRoomsViewModelFactory(
        currentTotalPrice: Float,
        currentPriceType: PriceType,
        roomIndex: String
    ): HolidayConfigurationRoomsViewModelFactory{
        return HolidayConfigurationRoomsViewModelFactory(
            currentTotalPrice,
            currentPriceType,
            roomIndex
        )
    }

    @JvmStatic
    fun createRoomInteractor(): HolidayConfigurationRoomInteractor {
        return HolidayConfigurationRoomInteractor(
            repository = createRepository(),
            roomMapper = RoomMapper(
                stringProvider = ResourcesModule.provideStringProvider(),
                holidayCardStatusHandler = HolidayCardStatusHandler(
                    currencyUtils = CurrencyNumberFormatter(NumberFormat.getInstance()),
                    stringProvider = ResourcesModule.provideStringProvider()
                ),
                currencyMapper = CurrencyDtoMapper,
                priceUtils = PriceUtils,
            ),
            selectionHelper = HolidayConfigurationModule.createCardSelectionHelper(),
            postDataMapper = createPostDataMapper(),
            roomAnalytics = HolidayConfigurationRoomsAnalytics(),
            currencyMapper = CurrencyDtoMapper
        )
    }

    @JvmStatic
    fun createPostDataMapper() = HolidayConfigurationRoomsPostDataMapper(AssignedPaxDtoMapper)

    @JvmStatic
    fun createRepository(): HolidayConfigurationRepository = HolidayConfigurationModule.createRepository()

    @JvmStatic
    fun createRoomDetailsViewModelFactory() = HolidayConfigurationRoomDetailsViewModelFactory()

    @JvmStatic
    fun createRoomDetailsInteractor() = HolidayConfigurationRoomDetailsInteractor(
        repository = HolidayConfigurationModule.createRepository(),
        mapper = RoomDetailsMapper(),
    )
}
