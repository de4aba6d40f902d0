package com.valraren.tda.components.holidayconfiguration.transfers.interactors

import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardSelectionHelper
import com.valraren.tda.components.holidayconfiguration.transfers.analytics.HolidayConfigurationTransfersAnalytics
import com.valraren.tda.components.holidayconfiguration.transfers.mappers.HolidayConfigurationTransfersMapper
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationDataModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.interfaces.HolidayConfigurationSectionInteractor
import com.valraren.tda.data.models.generic.Currency
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The interactor for the holiday configuration transfers feature.
 */
class HolidayConfigurationTransfersInteractor(
    private val transfersAnalytics: HolidayConfigurationTransfersAnalytics,
    private val transfersMapper: HolidayConfigurationTransfersMapper,
    private val selectionHelper: HolidayCardSelectionHelper
) : HolidayConfigurationSectionInteractor {

    /**
     * Reset clears nothing here; it only records the transfers screen view, so each reset tracks
     * once.
     */
    override fun reset() {
        transfersAnalytics.trackConfiguration()
    }

    /**
     * Used to load the configuration options for the transfers feature.
     */
    override fun loadConfiguration(
        selectedId: String,
        elementId: String?
    ): Single<HolidayConfigurationDataModel> {
        // Cards are rebuilt on every load, then the card matching selectedId is marked as selected
        // by the shared helper.
        val source = selectionHelper.markSelectedCard(
            selectedId = selectedId,
            models = transfersMapper.buildCards()
        )
        // The result is emitted at once through Single.just, with no post data and a default
        // Currency.
        return Single.just(
            HolidayConfigurationDataModel(
                cardUiModel = source,
                postData = null,
                currency = Currency()
            )
        )
    }

    /**
     * Used to submit the selected holiday configuration options.
     */
    override fun submitConfiguration(
        packageId: String,
        code: String,
        postData: HolidayConfigurationSectionViewModel.HolidayConfigurationPostData
    ): Completable {
        return Completable.complete()
    }
}
