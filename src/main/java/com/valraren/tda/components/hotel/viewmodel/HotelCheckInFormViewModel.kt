/*
 * Drives a hotel check-in guest form. The check-in form is fetched once from the repository and
 * cached in a one-item replay relay. Every later render, field event or refresh maps that cached
 * form into UI models through the mapper. Results go to two LiveData streams: one holds the form
 * model, the other carries transient loading, scroll and error events. Nothing loads until
 * formUiState is first read. Validation either sends the edited list back with the first invalid
 * position, or turns the list into a key-to-value map and saves it; ids come from constructor
 * arguments, with saved state as fallback.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.jakewharton.rxrelay2.ReplayRelay
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.performLoadingObservable
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.fields.extensions.cloneList
import com.valraren.tda.components.fields.extensions.getEditableFields
import com.valraren.tda.components.fields.extensions.getNonEditableFields
import com.valraren.tda.components.fields.extensions.validateAll
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.validate.InputField
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.entities.HotelCheckInFormUIModel
import com.valraren.tda.components.hotel.mapper.HotelCheckInFormMapper
import com.valraren.tda.components.hotel.repository.HotelCheckInRepository
import com.valraren.tda.components.hotel.utils.getUncompletedSections
import com.valraren.tda.data.models.hotel.HotelCheckInForm
import com.valraren.tda.data.storage.provider.tables.hotel.models.GuestSection

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import app.util.date.DateHelper

class HotelCheckInFormViewModel(
    private val paxIdArg: String?,
    private val cmdIdArg: String?,
    private val bookingIdArg: String?,
    private val schedulerProvider: SchedulerProvider,
    private val hotelCheckInRepository: HotelCheckInRepository,
    private val hotelCheckInFormMapper: HotelCheckInFormMapper,
    private val hotelCheckInAnalytics: HotelCheckInAnalytics,
    private val savedState: SavedStateHandle,
    private val dateUtils: DateHelper
) : DisposableViewModel() {

    val transientUiState: LiveData<TransientUIState> get() = uiStateLiveData

    /**
     * The first read of formUiState starts the repository load and then the relay subscription;
     * later reads return the same LiveData without reloading.
     */
    private val formLazy = lazy {
        loadForm()
        subscribeFormUi()
        formLiveData
    }
    val formUiState: LiveData<HotelCheckInFormUIModel> get() = formLazy.value

    private val uiStateLiveData = MutableLiveData<TransientUIState>()
    private val formLiveData = MutableLiveData<HotelCheckInFormUIModel>()
    /**
     * Keeps only the latest loaded form and replays it to each new subscriber, so subscribeFormUi,
     * updateFields and refreshFields reuse the cached form without another repository call.
     */
    private val formRelay = ReplayRelay.createWithSize<HotelCheckInForm>(1)

    /**
     * Completion action for saveChanges, where success needs nothing beyond the doFinally step.
     */
    private object NoOpCompletionAction : Action {
        override fun run() {}
    }

    private object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {}
    }

    /**
     * Writes the resolved ids back so a recreated instance that gets null arguments can still find
     * them; when both sources are empty, an empty string is stored.
     */
    init {
        savedState["bundle_cmd_id"] = getCmdId()
        savedState["bundle_pax_id"] = getPaxId()
        savedState["bundle_booking_id"] = getBookingId()
    }

    /**
     * Each call adds one more subscription to the relay, and the replayed form is mapped at once
     * if already loaded, otherwise when loadForm pushes it. The given fields are cloned before
     * they reach the mapper, so the caller's list is not changed.
     */
    fun subscribeFormUi(fields: List<BaseFieldUIModel> = emptyList()) {
        val disposable = formRelay.map { (countryCodes, paxs, savedFields) ->
            hotelCheckInFormMapper.createFormModel(
                getPaxId(),
                paxs,
                savedFields,
                countryCodes,
                fields.cloneList()
            )
        }.scheduleObservableOn(schedulerProvider)
            .performLoadingObservable(uiStateLiveData, TransientUIState.toggleLoading)
            .subscribe({
                handleSuccess(it)
            }, ::handleError)
        addDisposable(disposable)
    }

    /**
     * Applies one field event using the passenger list and saved fields of the cached form. Errors
     * are dropped, and if no form model has been published yet the LiveData stays null because
     * copy runs on a null value.
     */
    fun updateFields(model: BaseFieldUIModel, currentList: List<BaseFieldUIModel>) {
        val disposable = formRelay.map { (_, paxs, savedFields) ->
            hotelCheckInFormMapper.handleFieldEvent(
                model,
                getPaxId(),
                paxs,
                savedFields,
                currentList.cloneList()
            )
        }.scheduleObservableOn(schedulerProvider)
            .performLoadingObservable(uiStateLiveData, TransientUIState.toggleLoading)
            .subscribe({ refreshedItems ->
                formLiveData.value = formLiveData.value?.copy(listModels = refreshedItems)
            }, NoOpErrorConsumer)
        addDisposable(disposable)
    }

    /**
     * An empty list of models is reported as an empty-state error instead of being shown.
     */
    private fun handleSuccess(uiModel: HotelCheckInFormUIModel) {
        if (uiModel.listModels.isNotEmpty()) {
            formLiveData.value = uiModel
        } else {
            uiStateLiveData.value = TransientUIState.ErrorUIState(ErrorState.EmptyState())
        }
    }

    /**
     * With validateFields false the list is saved even when invalid, without loading or error
     * feedback, and each saved entry still carries its own validity flag. With true, only a fully
     * valid list is saved.
     */
    fun validateFields(currentList: List<BaseFieldUIModel>, validateFields: Boolean = true) {
        // Validation runs on a clone, so the models the screen holds stay untouched until the
        // validated copy is published.
        val clonedList = currentList.cloneList(dateUtils)
        val isDataValid = clonedList.validateAll()
        if (validateFields && !isDataValid) {
            scrollToFirstInvalid(clonedList)
            formLiveData.value = formLiveData.value?.copy(listModels = clonedList)
        } else {
            saveChanges(
                fields = clonedList.toFieldMap(),
                showFeedback = validateFields
            )
        }
    }

    private fun saveChanges(
        fields: Map<String, Pair<String, Boolean>>,
        showFeedback: Boolean
    ) {
        // doOnSubscribe and doFinally sit before scheduleCompletableOn and send their events with
        // postValue, which can be called from any thread.
        val badgeUserFeedback = hotelCheckInRepository.saveSavedFields(getPaxId(), fields)
            .doOnSubscribe {
                if (showFeedback)
                    postLoading(true)
            }.doFinally {
                if (showFeedback) {
                    uiStateLiveData.postValue(TransientUIState.DismissUiState)
                }
            }.scheduleCompletableOn(schedulerProvider)
            .subscribe(NoOpCompletionAction) {
                // A failed save shows a banner only when feedback was requested; a silent save
                // fails without notice.
                if (showFeedback)
                    showSaveChangesError()
            }
        addDisposable(badgeUserFeedback)
    }

    /**
     * Only InputField entries count: for a header, a valid input and an invalid input, the index
     * is 2 and that position is emitted. If none is invalid, indexOfFirst gives -1 and nothing is
     * sent.
     */
    private fun scrollToFirstInvalid(fields: List<BaseFieldUIModel>) {
        val scrollToIndex = fields.indexOfFirst {
            it is InputField && !it.isInputValid
        }

        if (scrollToIndex >= 0) {
            uiStateLiveData.value = TransientUIState.ErrorUIState(ErrorState.ScrollToErrorAtPosition(scrollToIndex))
        }
    }

    private fun postLoading(isLoading: Boolean) {
        uiStateLiveData.postValue(TransientUIState.LoadingUIState(isLoading = isLoading))
    }

    private fun showSaveChangesError() {
        // Loading is cleared first so the error banner is the last value an observer sees.
        uiStateLiveData.value = TransientUIState.LoadingUIState(isLoading = false)
        uiStateLiveData.value = TransientUIState.ErrorUIState(
            ErrorState.HotelCheckInError.SaveChangesError(
                title = R.string.hotel_checkin_errorbanner,
                description = R.string.hotel_checkin_errorbanner_description,
                dismissButtonText = R.string.hotel_checkin_errorbanner_dismiss
            )
        )
    }

    fun trackView() {
        hotelCheckInAnalytics.trackGuestDetailsScreen()
    }

    /**
     * Sends to analytics only the sections that getUncompletedSections keeps.
     */
    private fun trackGuestSections(guestSections: List<GuestSection>) {
        hotelCheckInAnalytics.trackSections(guestSections.getUncompletedSections())
    }

    /**
     * Rebuilds the form from the cached relay value with the screen's current list, through a new
     * subscription.
     */
    fun refreshFields(currentList: List<BaseFieldUIModel>) {
        subscribeFormUi(currentList)
    }

    private fun handleError(throwable: Throwable) {
        uiStateLiveData.value = TransientUIState.ErrorUIState(
            ErrorState.GeneralError(throwable)
        )
    }

    private fun loadForm() {
        val disposable = hotelCheckInRepository.getCheckInForm(
            cmdId = getCmdId(),
            bookingId = getBookingId()
        ).doOnSuccess { (_, paxs) ->
            // Throws when the current passenger is missing, which ends in handleError
            trackGuestSections(paxs.first {
                it.rowId.toString() == getPaxId()
            }.guest.sections)
        }.scheduleSingleOn(schedulerProvider)
            .subscribe({
                // Publishing into the relay is what lets every relay subscription produce its UI
                // model.
                formRelay.accept(it)
            }, ::handleError)
        addDisposable(disposable)
    }

    // The constructor argument or, if absent, the value kept in the saved state
    private fun getPaxId(): String =
        paxIdArg ?: savedState.get<String>("bundle_pax_id") ?: ""

    private fun getCmdId(): String =
        cmdIdArg ?: savedState.get<String>("bundle_cmd_id") ?: ""

    private fun getBookingId(): String =
        bookingIdArg ?: savedState.get<String>("bundle_booking_id") ?: ""

    /**
     * Builds the save map of field key to value and validity. Editable fields are cast to
     * InputField and a null value becomes an empty string, while non-editable fields store their
     * title and always count as valid. On a duplicate key the non-editable entry wins, since the
     * right-hand map overrides in plus.
     */
    private fun List<BaseFieldUIModel>.toFieldMap(): Map<String, Pair<String, Boolean>> {
        val fieldValues = getEditableFields().associate {
            it.key to (it.getStringValue().orEmpty() to (it as InputField).isInputValid)
        }

        val nonEditableFields = getNonEditableFields().associate {
            it.key to (it.title to true)
        }

        return fieldValues + nonEditableFields
    }
}
