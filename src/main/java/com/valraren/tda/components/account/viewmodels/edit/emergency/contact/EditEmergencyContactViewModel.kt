/*
 * Backs the emergency contact edit screen: it loads the contact, keeps unsaved form input in the
 * SavedStateHandle, submits changes and reports progress as transient UI states. Loading goes
 * through resolveContact, which prefers a saved draft over the interactor, maps the result and
 * posts it to contactLiveData after setting DisplayDataUIState. Submitting maps the form back to a
 * user contact and sends it through the interactor. It then announces the update to profile
 * listeners and asks the screen to dismiss. Every Rx chain is registered with addDisposable, and
 * uiState moves from LoadingUIState to a display, dismiss or error state.
 */
package com.valraren.tda.components.account.viewmodels.edit.emergency.contact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEvent
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEventsPublisher
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.mapper.emergency.EditEmergencyContactMapper
import com.valraren.tda.components.account.profile.emergency.contact.models.EmergencyContactExtraInformation
import com.valraren.tda.components.account.profile.emergency.contact.models.EmergencyContactPersonalDetails
import com.valraren.tda.components.account.viewmodels.edit.emergency.analytics.EditEmergencyContactAnalytics
import com.valraren.tda.components.excursions.models.ErrorState.EmptyState
import com.valraren.tda.components.excursions.models.ErrorState.PostErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.models.TransientUIState.DismissUiState
import com.valraren.tda.components.excursions.models.TransientUIState.DisplayDataUIState
import com.valraren.tda.components.excursions.models.TransientUIState.ErrorUIState
import com.valraren.tda.components.excursions.models.TransientUIState.LoadingUIState
import io.reactivex.Single

class EditEmergencyContactViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val interactor: ProfileInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val editEmergencyContactMapper: EditEmergencyContactMapper,
    private val profileEventsPublisher: GroupCustomerAccountProfileEventsPublisher,
    private val analytics: EditEmergencyContactAnalytics
) : DisposableViewModel() {

    /**
     * Latest contact to render; only displayContact fills it, after it sets the UI state.
     */
    val contactLiveData = MutableLiveData<EmergencyContactViewModel>()

    /**
     * Backing event source for uiState; writes go only through setUiState.
     */
    private val uiStateEvent: SingleLiveEvent<TransientUIState> = SingleLiveEvent()

    val uiState: LiveData<TransientUIState>
        get() = uiStateEvent

    /**
     * True only when both draft keys are present; with one key alone the form cannot be rebuilt,
     * so the interactor is used instead.
     */
    private fun hasSavedContactState(): Boolean =
        savedStateHandle.contains(EDIT_PROFILE_EMERGENCY_CONTACT_DETAILS_STATE) &&
                savedStateHandle.contains(EDIT_PROFILE_EMERGENCY_CONTACT_EXTRA_INFORMATION_STATE)

    /**
     * Each call starts a new load and returns the same contactLiveData instance, so the value
     * arrives asynchronously once resolveContact emits.
     */
    fun getContact(): LiveData<EmergencyContactViewModel> {
        this.loadContact()
        return contactLiveData
    }

    fun trackEditScreen() {
        analytics.trackEditScreen()
    }

    /**
     * Unlike loadContact, this always reads from the interactor and ignores any saved draft; a
     * failure shows the empty error state.
     */
    fun refreshContact() {
        addDisposable(
            fetchEmergencyContact().scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { setUiState(LoadingUIState(true)) }
                .subscribe(
                    { displayContact(it) },
                    { setUiState(ErrorUIState(EmptyState())) })
        )
    }

    private fun loadContact() {
        addDisposable(
            resolveContact().scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { setUiState(LoadingUIState(true)) }
                .subscribe(
                    { displayContact(it) },
                    {
                        setUiState(ErrorUIState(EmptyState()))
                    })
        )
    }

    /**
     * Stores both form halves under the companion keys so that hasSavedContactState can restore
     * them when the ViewModel is rebuilt from saved state.
     */
    fun saveDraftState(
        emergencyContactPersonalDetails: EmergencyContactPersonalDetails,
        emergencyContactExtraInformation: EmergencyContactExtraInformation,
    ) {
        if (uiState.value != LoadingUIState(true)) {
            // form data is only saved while the screen is not loading
            savedStateHandle.set(
                EDIT_PROFILE_EMERGENCY_CONTACT_DETAILS_STATE,
                emergencyContactPersonalDetails,
            )

            savedStateHandle.set(
                EDIT_PROFILE_EMERGENCY_CONTACT_EXTRA_INFORMATION_STATE,
                emergencyContactExtraInformation,
            )
        }
    }

    fun submitContact(
        emergencyContactPersonalDetails: EmergencyContactPersonalDetails,
        emergencyContactExtraInformation: EmergencyContactExtraInformation,
    ) {
        // The mapper runs at call time, before subscription; only the update request itself goes
        // through the scheduler provider.
        addDisposable(
            interactor.updateEmergencyContact(
                editEmergencyContactMapper
                    .mapToUserContact(
                        emergencyContactPersonalDetails,
                        emergencyContactExtraInformation,
                    )
            ).scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe {
                    // Save analytics are tracked on subscribe, before the outcome is known, so a
                    // failed save is still counted.
                    analytics.trackSaveChanges()
                    setUiState(LoadingUIState(true))
                }
                .subscribe(
                    {
                        notifyUpdatedAndDismiss()
                    },
                    {
                        // On failure the screen shows PostErrorState, and any saved draft is left
                        // untouched.
                        setUiState(ErrorUIState(PostErrorState()))
                    })
        )
    }

    /**
     * Fresh contact from the interactor, mapped into the screen model.
     */
    private fun fetchEmergencyContact(): Single<EmergencyContactViewModel> {
        return interactor.getUserEmergencyContact()
            .map { editEmergencyContactMapper.mapToViewModel(it) }
    }

    private fun setUiState(uiState: TransientUIState) {
        uiStateEvent.value = uiState
    }

    /**
     * DisplayDataUIState is set before the data is posted, replacing the loading state.
     */
    private fun displayContact(editEmergencyContactModel: EmergencyContactViewModel) {
        setUiState(DisplayDataUIState)
        contactLiveData.value = editEmergencyContactModel
    }

    /**
     * Publishes EmergencyContactUpdated before the dismiss state, so listeners are notified before
     * the screen asks to close.
     */
    private fun notifyUpdatedAndDismiss() {
        profileEventsPublisher.publish(GroupCustomerAccountProfileEvent.EmergencyContactUpdated)
        setUiState(DismissUiState)
    }

    /**
     * Example: if both draft keys are saved, the form is rebuilt from them and the interactor is
     * not called; if none or only one is saved, the stored contact is fetched.
     */
    private fun resolveContact(): Single<EmergencyContactViewModel> {
        return if (hasSavedContactState()) fetchSavedContact() else fetchEmergencyContact()
    }

    private fun fetchSavedContact(): Single<EmergencyContactViewModel> {
        // fromCallable defers reading the handle until subscription. A key stored with a null
        // value makes requireNotNull throw IllegalArgumentException, and loadContact turns that
        // into the empty error state.
        return Single.fromCallable {
            editEmergencyContactMapper.mapFormToViewModel(
                requireNotNull(savedStateHandle.get<EmergencyContactPersonalDetails>(EDIT_PROFILE_EMERGENCY_CONTACT_DETAILS_STATE)) {
                    "Saved state must not be null"
                },
                requireNotNull(savedStateHandle.get<EmergencyContactExtraInformation>(EDIT_PROFILE_EMERGENCY_CONTACT_EXTRA_INFORMATION_STATE)) {
                    "Saved state must not be null"
                }
            )
        }
    }

    /**
     * Saved-state keys for the two draft halves; both must be written together, as saveDraftState
     * does.
     */
    companion object {
        private const val EDIT_PROFILE_EMERGENCY_CONTACT_DETAILS_STATE =
            "edit_profile_emergency_contact_details_state"

        private const val EDIT_PROFILE_EMERGENCY_CONTACT_EXTRA_INFORMATION_STATE =
            "edit_profile_emergency_contact_extra_information_state"
    }
}
