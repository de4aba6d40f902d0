/*
 * Loads the data for the Meltemex summary screen. It fetches the checkout for the given request
 * and the SUMMARY interface elements together, then hands both to ExcursionSummaryMapper to build
 * the UI model.
 */
package com.valraren.tda.components.meltemex.interactor

import com.valraren.tda.components.excursions.mappers.ExcursionSummaryMapper
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexCheckoutRepository
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationRepository
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import io.reactivex.Single

class MeltemexSummaryInteractor(
    private val repository: MeltemexCheckoutRepository,
    private val configRepository: MeltemexConfigurationRepository,
    private val excursionSummaryMapper: ExcursionSummaryMapper,

) {
    fun loadSummary(summaryRequest: MeltemexSummaryData): Single<MeltemexSummaryUIModel> =
        Single.zip(
            repository.fetchCheckout(summaryRequest),
            configRepository.getInterfaceElements(MeltemexScreenUiElementKeys.SUMMARY),
        ) { checkout, interfaceElements ->
            excursionSummaryMapper.toSummaryModel(checkout, interfaceElements)
        }
}
