/*
 * Wires up the board selection feature by hand. It builds the view model factory from the current
 * total price and price type. It also assembles the board interactor from a repository, a boards
 * mapper, a post-data mapper, a card selection helper, board analytics and CurrencyDtoMapper. The
 * repository and the card selection helper both come from HolidayConfigurationModule, so board
 * code obtains them the same way as the rest of holiday configuration.
 */
package com.valraren.tda.components.holidayconfiguration.board

import app.system.CurrencyNumberFormatter
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.board.analytics.HolidayConfigurationBoardAnalytics
import com.valraren.tda.components.holidayconfiguration.board.interactors.HolidayConfigurationBoardInteractor
import com.valraren.tda.components.holidayconfiguration.board.mappers.BoardsMapper
import com.valraren.tda.components.holidayconfiguration.board.mappers.HolidayConfigurationBoardsPostDataMapper
import com.valraren.tda.components.holidayconfiguration.board.viewmodels.HolidayConfigurationBoardViewModelFactory
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.helpers.PriceUtils
import com.valraren.tda.components.holidayconfiguration.mappers.AssignedPaxDtoMapper
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import java.text.NumberFormat
import kotlin.jvm.JvmStatic

object HolidayConfigurationBoardModule {

    @JvmStatic
    fun createViewModelFactory(currentTotalPrice: Float, currentPriceType: PriceType): HolidayConfigurationBoardViewModelFactory {
        return HolidayConfigurationBoardViewModelFactory(currentTotalPrice, currentPriceType)
    }

    @JvmStatic
    fun createBoardInteractor(): HolidayConfigurationBoardInteractor {
        // Each call builds a new boards mapper, formatter, post-data mapper and analytics object.
        // CurrencyDtoMapper and PriceUtils are referenced rather than constructed, so the same
        // instances are reused on every call. The formatter wraps NumberFormat.getInstance(),
        // which follows the default locale at the moment of the call.
        return HolidayConfigurationBoardInteractor(
            createRepository(),
            BoardsMapper(
                HolidayCardStatusHandler(
                    CurrencyNumberFormatter(
                        NumberFormat.getInstance()
                    ), ResourcesModule.provideStringProvider()
                ), CurrencyDtoMapper, PriceUtils),
            createBoardsPostDataMapper(),
            HolidayConfigurationModule.createCardSelectionHelper(),
            HolidayConfigurationBoardAnalytics(),
            CurrencyDtoMapper,
        )
    }

    @JvmStatic
    fun createBoardsPostDataMapper(): HolidayConfigurationBoardsPostDataMapper {
        return HolidayConfigurationBoardsPostDataMapper(AssignedPaxDtoMapper)
    }

    @JvmStatic
    fun createRepository(): HolidayConfigurationRepository {
        return HolidayConfigurationModule.createRepository()
    }
}
