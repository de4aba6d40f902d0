package com.valraren.tda.components.account.viewmodels

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEvent
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEventsObserver
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.mapper.emergency.ProfileEmergencyContactMapper
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory
import kotlin.Lazy
import kotlin.lazy

/**
 * @param profileInteractor The entry point to the domain layer. It provides methods for accessing data
 * from the domain model.
 * @param emergencyContactMapper Link between domain and presentation layers. Its main responsibility is to map
 * domain models to models of the presentation layer.
 * @param routeFactory will navigate to navigateBack
 * @param profileEventsObserver will subscribe to profile events
 */
@Suppress("LongParameterList")
class ProfileEmergencyContactViewModel(
    private val profileInteractor: ProfileInteractor,
    private val emergencyContactMapper: ProfileEmergencyContactMapper,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val profileEventsObserver: GroupCustomerAccountProfileEventsObserver
) : DisposableViewModel() {

    private val items = MutableLiveData<List<BaseViewModel>>()

    private val uiState: MutableLiveData<TransientUIState> = MutableLiveData()

    /**
     * Kotlin runs initialisers in declaration order, so items and uiState above are already set
     * when this subscribes. If an event is handled during subscription, loadEmergencyContacts can
     * write to them, so they must stay declared above this block.
     */
    init {
        subscribeToProfileEvents()
    }

    // Loads the emergency contacts on first access.
    private val itemsLazy: Lazy<MutableLiveData<List<BaseViewModel>>> = lazy {
        // The first call to getLazyItems starts the request and later calls return the same
        // LiveData without reloading. After that, only EmergencyContactUpdated events trigger a
        // reload.
        loadEmergencyContacts()
        items
    }

    /**
     * The current state.
     */
    fun getUiState(): LiveData<TransientUIState> {
        return uiState
    }

    fun getLazyItems(): LiveData<List<BaseViewModel>> {
        return itemsLazy.value
    }

    fun navigateBack() {
        // Going back launches the account route.
        routeFactory.launchAccount()
    }

    internal fun loadEmergencyContacts() {
        addDisposable(
            profileInteractor.getUserEmergencyContact()
                .map { emergencyContactMapper.buildViewModels(it) }
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    // Loading is shown as soon as the request is subscribed, before any result
                    // arrives.
                    setUiState(TransientUIState.LoadingUIState(true))
                }
                .subscribe(
                    {
                        displayItems(it)
                    },
                    {
                        // Every failure becomes the empty error state. Items keep whatever list
                        // they last held.
                        setUiState(TransientUIState.ErrorUIState(ErrorState.EmptyState()))
                    }
                )
        )
    }

    /**
     * Displays the emergency contact items in the screen.
     * @param list, the list with emergency contact data.
     */
    internal fun displayItems(list: List<BaseViewModel>) {
        // This uses setValue, so it must run on the main thread.
        items.value = list
        // The list is set before the state, so observers reacting to DisplayDataUIState already
        // see the new items.
        setUiState(TransientUIState.DisplayDataUIState)
    }

    /**
     * This function subscribes to profile events to update the UI when a change is saved.
     */
    @VisibleForTesting
    internal fun subscribeToProfileEvents() {
        addDisposable(
            profileEventsObserver.getEvents()
                .scheduleObservableOn(schedulerProvider)
                .subscribe {
                    handleProfileEvent(it)
                }
        )
    }

    /**
     * This function reloads the emergency contact after receiving an
     * [GroupCustomerAccountProfileEvent.EmergencyContactUpdated]
     * @param event GroupCustomerAccountProfileEvent
     */
    internal fun handleProfileEvent(event: GroupCustomerAccountProfileEvent) {
        // All other profile event types are ignored. Each matching event starts a new request;
        // earlier ones are not cancelled.
        if (event is GroupCustomerAccountProfileEvent.EmergencyContactUpdated) {
            loadEmergencyContacts()
        }
    }

    fun setUiState(uiState: TransientUIState) {
        // This uses setValue, so it is main thread only.
        this.uiState.value = uiState
    }
}
