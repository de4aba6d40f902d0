/*
 * Drives the list screen. loadHeaders fetches header UI models for the constructor's reservation
 * code and shows progress while the request runs. It renders the models only when the list is
 * non-empty. Landing tracking goes through onStop. onStop passes the interactor and reservation
 * code to scheduleBookingIdentifierOrError, whose success callback sends the identifier's map to
 * analytics. onModelClick also calls onStop after routing a header click. Both flows use
 * handleError as their error callback, and it hides progress first.
 */
package com.valraren.tda.components.importantinformation.presenters

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleBookingIdentifierOrError
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.importantinformation.analytics.ImportantInfoAnalytics
import com.valraren.tda.components.importantinformation.interactors.ImportantInformationListInteractor
import com.valraren.tda.components.importantinformation.viewmodels.ImportantInfoHeaderUIModel
import com.valraren.tda.components.importantinformation.viewmodels.containers.ImportantInformationListMappedData
import com.valraren.tda.core.routes.factory.RouteFactory

class ImportantInformationListPresenter(
    private val interactor: ImportantInformationListInteractor,
    private val scheduler: SchedulerProvider,
    private val reservationCode: String?,
    private val routeFactory: RouteFactory,
    private val importantInfoAnalytics: ImportantInfoAnalytics
) : BasePresenterImpl<ImportantInformationListPresenter.View>() {

    interface View : BaseToolbarView {
        fun showViewModels(baseViewModels: List<BaseViewModel>)
    }

    override fun onStop() {
        scheduleBookingIdentifierOrError(
            interactor = interactor,
            reservationCode = reservationCode,
            scheduler = scheduler,
            error = ::handleError,
            add = ::addDisposable,
            doOnSuccess = { importantInfoAnalytics.trackLanding(it.toMap()) }
        )
    }

    fun handleError(throwable: Throwable?) {
        view.hideProgress()
        handleError(throwable?.networkErrorOrDefault())
    }

    fun handleResponse(response: List<ImportantInfoHeaderUIModel>?) {
        val listView = view
        listView.hideProgress()
        // A null or empty list leaves the screen as it was, apart from hiding progress. The
        // interactor already turns a null mapper result into an empty list, so empty is the usual
        // no-data case.
        if (!response.isNullOrEmpty()) {
            listView.showViewModels(ImportantInformationListMappedData(response).country)
        }
    }

    fun loadHeaders() {
        interactor.loadHeaderModels(reservationCode)
            .scheduleSingleOn(scheduler)
            .doOnSubscribe { view.showProgress() }
            .subscribe(::handleResponse, ::handleError)
            .let { addDisposable(it) }
    }

    fun onModelClick(model: BaseViewModel) {
        // Every clicked model is routed. Only header models additionally trigger landing tracking,
        // which runs with the same reservation code.
        routeFactory.launchItemDetails(model.modelType, model.dataId, reservationCode)
        if (model is ImportantInfoHeaderUIModel) {
            // When click on important information header we only track landing page.
            onStop()
        }
    }
}
