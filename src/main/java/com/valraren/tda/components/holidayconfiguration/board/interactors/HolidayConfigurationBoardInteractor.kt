/*
 * Loads and submits the board choice of a holiday package through the shared repository. Loading
 * reads the current selection's package and fetches its room and board options with the promo
 * code. It then turns that one response into card UI models, post data and a currency. Submitting
 * builds a change request from the post data, sends it, then saves the returned configuration.
 */
package com.valraren.tda.components.holidayconfiguration.board.interactors

import com.valraren.tda.components.holidayconfiguration.board.analytics.HolidayConfigurationBoardAnalytics
import com.valraren.tda.components.holidayconfiguration.board.mappers.BoardsMapper
import com.valraren.tda.components.holidayconfiguration.board.mappers.HolidayConfigurationBoardsPostDataMapper
import com.valraren.tda.components.holidayconfiguration.board.request.HolidayConfigurationBoardsPostData
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardSelectionHelper
import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationDataModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.interfaces.HolidayConfigurationSectionInteractor
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import io.reactivex.Completable
import io.reactivex.Single

class HolidayConfigurationBoardInteractor(
    private val repository: HolidayConfigurationRepository,
    private val boardsMapper: BoardsMapper,
    private val postDataMapper: HolidayConfigurationBoardsPostDataMapper,
    private val selectionHelper: HolidayCardSelectionHelper,
    private val boardAnalytics: HolidayConfigurationBoardAnalytics,
    private val currencyMapper: CurrencyDtoMapper) : HolidayConfigurationSectionInteractor {

    /**
     * Resetting only records a screen view of the board configuration.
     */
    override fun reset() = boardAnalytics.trackBoardConfiguration()

    override fun loadConfiguration(selectedId: String, promoCode: String?): Single<HolidayConfigurationDataModel> {
        return repository.getCurrentSelection().flatMap {
            repository.getRoomAndBoardOptions(it.packageId, promoCode)
        }.map {
            // The same options response feeds all three parts, and selectedId decides which mapped
            // card is marked as chosen.
            HolidayConfigurationDataModel(
                selectionHelper.markSelectedCard(selectedId, boardsMapper.toUiModels(it)),
                postDataMapper.toPostData(it),
                currencyMapper.mapCurrency(it.currency))
        }
    }

    override fun submitConfiguration(packageId: String, code: String, postData: HolidayConfigurationSectionViewModel.HolidayConfigurationPostData): Completable {
        // The promo code comes from the repository here rather than from the caller, and packageId
        // is used as given, not taken from the current selection.
        return repository.getPromoCode().flatMap { promoCode ->
            if(postData !is HolidayConfigurationBoardsPostData)
                throw IllegalArgumentException("HolidayConfigurationPostData casting to HolidayConfigurationBoardsPostData failed !")
            Single.just(postDataMapper.buildChangeRequest(packageId, code, postData, promoCode))
        }.flatMap {
            repository.changeBoards(it)
        }.flatMapCompletable {
            // The Completable completes only after the result of changeBoards has been saved.
            repository.saveConfigurationAsync(it)
        }
    }
}
