/*
 * Backs a profile edit screen: it loads the user's profile into an edit model, keeps in-progress
 * edits in the SavedStateHandle, and submits changes. loadProfile picks its source through
 * loadModel, which uses saved edits when the state key exists and otherwise fetches the profile
 * from the interactor. Both sources go through mapper.createEditModel, so the screen gets the same
 * model shape either way. Results reach observers through two LiveData streams, one for the model
 * and one for transient UI states. Calling saveState with the current form values means a later
 * loadProfile restores those edits instead of the fetched profile.
 */
package com.valraren.tda.components.account.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valraren.authentication.model.params.UpdateUserProfileParams
import com.valraren.authentication.model.success.UserAddress
import com.valraren.authentication.model.success.UserDetails
import com.valraren.authentication.model.success.UserPhone
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEvent
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEventsPublisher
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.mapper.profile.EditProfileMapper
import com.valraren.tda.components.account.viewmodels.edit.profile.EditProfileModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import io.reactivex.Single
import java.util.Date

class EditProfileViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val interactor: ProfileInteractor,
    private val mapper: EditProfileMapper,
    private val schedulerProvider: SchedulerProvider,
    private val profileEventsPublisher: GroupCustomerAccountProfileEventsPublisher,
    private val analytics: ProfileAnalytics,
) : DisposableViewModel() {

    /**
     * Set only by showModel, so it holds a value only after a load has succeeded.
     */
    private val modelState = MutableLiveData<EditProfileModel>()
    /**
     * Carries the loading, display, error and dismiss states emitted by the load and submit flows.
     */
    private val uiEvents = SingleLiveEvent<TransientUIState>()

    val transientUiState: LiveData<TransientUIState>
        get() = uiEvents

    val editProfileModel: LiveData<EditProfileModel>
        get() = modelState

    /**
     * Switches the UI state to display before publishing the model, and is reached only from a
     * successful load.
     */
    private fun showModel(editProfileModel: EditProfileModel) {
        setUiState(TransientUIState.DisplayDataUIState)
        modelState.value = editProfileModel
    }

    /**
     * After a successful update it first notifies other profile listeners and then tells the
     * screen to dismiss.
     */
    private fun onProfileUpdated() {
        profileEventsPublisher.publish(GroupCustomerAccountProfileEvent.ProfileUpdated)
        setUiState(TransientUIState.DismissUiState)
    }

    private fun setUiState(uiState: TransientUIState) {
        uiEvents.value = uiState
    }

    fun trackEditProfileView() {
        analytics.trackScreenView(SCREEN_NAME)
    }

    /**
     * The loading state is emitted on subscription. A failure from either source becomes an
     * EmptyState error, and the subscription is added to the base class's disposables.
     */
    fun loadProfile() {
        loadModel()
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe {
                setUiState(TransientUIState.LoadingUIState(true))
            }
            .subscribe({
                showModel(it)
            }, {
                setUiState(TransientUIState.ErrorUIState(ErrorState.EmptyState()))
            }).let { it.addToDisposables() }
    }

    /**
     * Server path: the interactor result's details, birth date, address and phone are mapped into
     * the edit model.
     */
    private fun loadProfileModel(): Single<EditProfileModel> {
        return interactor.getUserProfile()
            .map {
                mapper.createEditModel(
                    it.userDetails,
                    it.birthDate,
                    it.address,
                    it.phone
                )
            }
    }

    /**
     * Only the key's presence is checked, so a key stored with a null value passes here, fails
     * requireNotNull later, and ends as the EmptyState error.
     */
    private fun hasSavedState(): Boolean =
        savedStateHandle.contains(EDITED_PROFILE_USER_DETAILS)

    /**
     * Saved edits take precedence over the fetched profile.
     */
    private fun loadModel() = if (hasSavedState()) loadFromSavedState() else loadProfileModel()


    /**
     * fromCallable defers the read until subscription, so the requireNotNull failure reaches the
     * error callback instead of being thrown from loadProfile.
     */
    private fun loadFromSavedState(): Single<EditProfileModel> {
        return Single.fromCallable {
            val params = requireNotNull(
                savedStateHandle.get<UpdateUserProfileParams>(EDITED_PROFILE_USER_DETAILS)
            ) { "Saved state must not be null" }
            mapper.createEditModel(
                params.userDetails,
                params.userDOB,
                params.userAddress,
                params.userPhone
            )
        }
    }

    /**
     * Uses the same toUpdateParams mapping as submitProfile, so the stored value has the shape
     * loadFromSavedState reads back; dob may be null and is passed through.
     */
    fun saveState(
        userDetails: UserDetails,
        dob: Date?,
        userAddress: UserAddress,
        userPhone: UserPhone,
    ) {
        val editedProfile = mapper.toUpdateParams(
            userDetails = userDetails,
            dob = dob,
            userAddress = userAddress,
            userPhone = userPhone,
        )
        savedStateHandle.set(
            EDITED_PROFILE_USER_DETAILS,
            editedProfile
        )
    }

    /**
     * The save is tracked before the request runs, so it is counted even when the update fails.
     * Success goes to onProfileUpdated and failure to PostErrorState, and the saved state is not
     * cleared here.
     */
    fun submitProfile(
        userDetails: UserDetails,
        dob: Date?,
        userAddress: UserAddress,
        userPhone: UserPhone,
    ) {
        analytics.trackSaveChanges()
        interactor.updateUserProfile(
            updateUserProfileParams = mapper.toUpdateParams(
                userDetails = userDetails,
                dob = dob,
                userAddress = userAddress,
                userPhone = userPhone,
            )
        )
            .scheduleCompletableOn(schedulerProvider)
            .doOnSubscribe {
                setUiState(TransientUIState.LoadingUIState(true))
            }
            .subscribe({
                onProfileUpdated()
            }, {
                setUiState(TransientUIState.ErrorUIState(ErrorState.PostErrorState()))
            }).let { it.addToDisposables() }
    }

    @SuppressWarnings("LongParameterList")
    companion object {
        /**
         * Shared key for saveState, hasSavedState and loadFromSavedState.
         */
        const val EDITED_PROFILE_USER_DETAILS = "edit_profile_user_details_state"
        /**
         * Screen name reported by trackEditProfileView.
         */
        const val SCREEN_NAME = "group_customer_account_edit_profile"
    }
}
