/*
 * Loads the complaints already submitted for a reservation as soon as the view model is created
 * and exposes them as a list of UI models. The interactor's Single is scheduled through the
 * scheduler provider. A result replaces the complaints list, while a failure leaves the list
 * untouched and sets an empty-state error on uiState instead.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintsSubmittedUiModel
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.interactors.ComplaintsInteractor
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState

class ComplaintsSubmittedViewModel (
    private val reservationCode: String?,
    private val interactor: ComplaintsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: ComplaintsAnalytics
): DisposableViewModel() {

    private val _complaints : MutableLiveData<List<ComplaintsSubmittedUiModel>> = MutableLiveData()
    val complaints: LiveData<List<ComplaintsSubmittedUiModel>> get() = _complaints

    private val _uiState: MutableLiveData<TransientUIState> = MutableLiveData()
    val uiState: LiveData<TransientUIState> get() = _uiState

    init {
        loadComplaints()
    }

    /**
     * Public so the screen can reload; each call hands a new subscription to addToDisposables.
     */
    fun loadComplaints() {
        interactor.loadSubmittedComplaints(reservationCode)
            .scheduleSingleOn(schedulerProvider)
            .subscribe(::handleSuccess, ::handleError)
            .addToDisposables()
    }

    /**
     * The throwable is ignored, so every failure maps to the same empty-state error.
     */
    fun handleError(value: Throwable) {
        _uiState.value = TransientUIState.ErrorUIState(ErrorState.EmptyState())
    }

    fun handleSuccess(list: List<ComplaintsSubmittedUiModel>) {
        _complaints.value = list
    }

    fun trackView(){
        analytics.existingComplaints()
    }

}
