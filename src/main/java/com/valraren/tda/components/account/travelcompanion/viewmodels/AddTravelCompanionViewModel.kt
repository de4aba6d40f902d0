/*
 * Turns a filled-in companion form into a save request and reports loading, success and failure to
 * the screen as UI states. saveCompanion checks connectivity and validity first. It then builds
 * TravelCompanion objects with formatted birth dates from both the edited and the original form
 * data and passes them to the profile interactor. The save stream tracks analytics and shows
 * loading when subscribed, clears loading when it ends, and posts a dismiss state or a dismissible
 * error. trackScreen chooses the analytics screen name from the edit mode.
 */
package com.valraren.tda.components.account.travelcompanion.viewmodels

import androidx.lifecycle.LiveData

import com.valraren.authentication.model.success.TravelCompanion
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.travelcompanion.analyitcs.TravelCompanionAnalytics
import com.valraren.tda.components.account.travelcompanion.fragments.DataConfig
import com.valraren.tda.components.account.travelcompanion.fragments.TravelCompanionData
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.utils.date.TuiDateFormat

import app.util.date.DateHelper

class AddTravelCompanionViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val dateUtils: DateHelper,
    private val interactor: ProfileInteractor,
    private val analytics: TravelCompanionAnalytics
) : DisposableViewModel() {

    /**
     * Read-only view of uiEvents, so observers can watch states but cannot post them.
     */
    val uiState: LiveData<TransientUIState> get() = uiEvents

    private val uiEvents = SingleLiveEvent<TransientUIState>()

    fun saveCompanion(
        data: TravelCompanionData,
        originalData: TravelCompanionData,
        config: DataConfig
    ) {
        if (config.hasConnection) {
            // Invalid data ends the call silently: no state is posted and no request is made.
            if (config.isValidData) {
                val travelCompanion = TravelCompanion(
                    data.title,
                    data.firstName,
                    data.lastName,
                    dateUtils.formatDate(data.dateOfBirth, TuiDateFormat.FORMAT_DATE)
                )
                // Built exactly like the edited companion, so both objects give their birth dates
                // in the same FORMAT_DATE form.
                val initialCompanion = TravelCompanion(
                    originalData.title,
                    originalData.firstName,
                    originalData.lastName,
                    dateUtils.formatDate(originalData.dateOfBirth, TuiDateFormat.FORMAT_DATE)
                )
                saveTravelCompanion(travelCompanion, config, initialCompanion)
            }
        } else {
            // With no connection, only the post error is shown; nothing is built or sent.
            uiEvents.value = TransientUIState.ErrorUIState(ErrorState.PostErrorState())
        }
    }

    private fun saveTravelCompanion(
        travelCompanion: TravelCompanion,
        dataConfig: DataConfig,
        initialCompanion: TravelCompanion
    ) {
        // Both doOnSubscribe hooks run when the save is subscribed, so analytics records every
        // attempt, even one that later fails. doOnTerminate clears loading on both success and
        // error, and it runs before the subscribe callbacks post their state. The error subtitle
        // depends on the mode: edit mode uses the edit message, and add mode uses the general one.
        addDisposable(
            interactor.saveTravelCompanion(travelCompanion, dataConfig.isEditMode, initialCompanion)
                .doOnSubscribe { trackSaveEvent(dataConfig) }
                .scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe { uiEvents.value = TransientUIState.LoadingUIState(true) }
                .doOnTerminate { uiEvents.value = TransientUIState.LoadingUIState(false) }
                .subscribe(
                    { uiEvents.value = TransientUIState.DismissUiState },
                    { error ->
                        uiEvents.value = TransientUIState.ErrorUIState(
                            errorState = ErrorState.DismissibleError(
                                errorMessage = if (dataConfig.isEditMode) R.string.account_companion_error_edit_subtitle
                                else R.string.customer_account_companion_error_subtitle,
                            )
                        )
                    }
                )
        )
    }

    /**
     * Records the add or edit save event, once for each save attempt.
     */
    private fun trackSaveEvent(dataConfig: DataConfig) {
        if (dataConfig.isEditMode) analytics.trackSaveEdit()
        else analytics.trackSaveAdd()
    }

    /**
     * For example, true logs "travel_companion_edit" and false logs "add_travel_companion".
     */
    fun trackScreen(editMode: Boolean) {
        analytics.trackScreen(
            if (editMode) TC_EDIT_SCREEN else TC_ADD_SCREEN
        )
    }

    private companion object {
        const val TC_ADD_SCREEN = "add_travel_companion"
        const val TC_EDIT_SCREEN = "travel_companion_edit"
    }
}
