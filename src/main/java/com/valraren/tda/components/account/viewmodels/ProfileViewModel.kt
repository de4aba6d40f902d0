package com.valraren.tda.components.account.viewmodels

import androidx.lifecycle.LiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEvent
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEventsObserver
import com.valraren.tda.compkit.events.logout.LogoutEventsPublisher
import com.valraren.tda.compkit.events.logout.LogoutReason
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.mapper.ProfileMapper
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory

/**
 * @param interactor The entry point to the domain layer. It provides methods for accessing data
 * from the domain model.
 * @param mapper Link between domain and presentation layers. Its main responsibility is to map
 * domain models to models of the presentation layer.
 * @param analytics is used to send analytics
 * @param logoutEventsPublisher publishes the logout event
 * @param routeFactory will navigate to navigateForward
 * @param profileEventsObserver will subscribe to profile events
 */
@Suppress("LongParameterList")
class ProfileViewModel(
    private val interactor: ProfileInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: ProfileMapper,
    private val analytics: ProfileAnalytics,
    private val logoutEventsPublisher: LogoutEventsPublisher,
    private val routeFactory: RouteFactory,
    private val profileEventsObserver: GroupCustomerAccountProfileEventsObserver
) : DisposableViewModel() {

    private val items = SingleLiveEvent<List<BaseViewModel>>()

    private val uiState: SingleLiveEvent<TransientUIState> = SingleLiveEvent()

    /**
     * The current state.
     */
    val state: LiveData<TransientUIState> get() = uiState

    /**
     * The items are empty until loadProfile is called. This class never calls it on its own.
     */
    val profileItems: LiveData<List<BaseViewModel>> get() = items

    fun navigateForward() {
        routeFactory.launchOffers()
    }

    /**
     * Loading is started by the caller. Each call issues a fresh request and sets the loading
     * state on subscribe.
     */
    fun loadProfile() {
        addDisposable(
            interactor.getUserProfile()
                .map { mapper.buildProfileItems(it) }
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    setUiState(TransientUIState.LoadingUIState(true))
                }
                .subscribe(
                    {
                        displayItems(it)
                    },
                    {
                        // Every failure becomes the empty error state. Previously posted items are
                        // left as they were.
                        setUiState(TransientUIState.ErrorUIState(ErrorState.EmptyState()))
                    }
                )
        )
    }

    /**
     * Displays the profile items in the screen.
     * @param list, the list with profile data.
     */
    internal fun displayItems(list: List<BaseViewModel>) {
        // postValue delivers on a later main-thread pass, while setUiState sets its value
        // immediately. As a result, observers can see DisplayDataUIState before this list arrives.
        items.postValue(list)
        setUiState(TransientUIState.DisplayDataUIState)
    }

    /**
     * This function subscribes to profile events to update the UI when a change is saved.
     */
    internal fun subscribeToProfileEvents() {
        // This class has no init block calling this. Until the caller subscribes, ProfileUpdated
        // events never trigger a reload.
        addDisposable(
            profileEventsObserver.getEvents()
                .scheduleObservableOn(schedulerProvider)
                .subscribe {
                    handleProfileEvent(it)
                }
        )
    }

    /**
     * This function reloads the profile after receiving an
     * [GroupCustomerAccountProfileEvent.ProfileUpdated]
     * @param event GroupCustomerAccountProfileEvent
     */
    internal fun handleProfileEvent(event: GroupCustomerAccountProfileEvent) {
        // All other profile event types are ignored.
        if (event is GroupCustomerAccountProfileEvent.ProfileUpdated) {
            loadProfile()
        }
    }

    /**
     * The entry point for logout from app.
     */
    fun logout() {
        // The logout is tracked before the logout event is published.
        analytics.trackLogout()
        logoutEventsPublisher.publish(LogoutReason.USER)
    }

    /**
     * Track myDetails button click.
     */
    fun trackMyDetailsClick() {
        // The screen-view name is fixed and is sent on every My Details click.
        analytics.trackScreenView("group_customer_account_my_details")
    }

    /**
     * Updates the current state.
     */
    fun setUiState(uiState: TransientUIState) {
        // This uses setValue, so it must be called on the main thread.
        this.uiState.value = uiState
    }
}
