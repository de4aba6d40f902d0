/*
 * Drives a picker screen for one excursion's options: it loads a UI model holding a title and a
 * list of items, fills the view with them, then saves a chosen option and closes. Both streams run
 * on the provider's schedulers, show progress while active and hide it when they end, and send any
 * error to the view as a network error. Subscriptions are added to the base presenter's
 * disposables.
 */
package com.valraren.tda.components.excursions.presenters

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.analytics.ExcursionPickerAnalytics
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier
import com.valraren.tda.components.meltemex.interactor.ExcursionPickerInteractor

class ExcursionPickerPresenter(
    private val interactor: ExcursionPickerInteractor,
    private val analytics: ExcursionPickerAnalytics,
    private val schedulerProvider: SchedulerProvider
): BasePresenterImpl<ExcursionPickerPresenter.View>() {

    override fun onStop() {
        // The screen is tracked on stop under the picker key reported by the interactor.
        analytics.trackScreen(interactor.getPickerKey())
    }

    private fun handleError(error: Throwable){
        view.showNetworkError(error.networkErrorOrDefault())
    }

    fun loadData(excursionId: String) {
        val disposable = interactor.loadPickerModel(excursionId)
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { view.showProgress() }
            .doFinally { view.hideProgress() }
            .subscribe(
                ::onDataLoaded,
                ::handleError
            )

        disposables.add(disposable)
    }

    /**
     * The title is set first, then the item list is shown, both taken from the same loaded model.
     */
    private fun onDataLoaded(uiModel: ExcursionPickerUIModel) {
        view.setTitle(uiModel.title)
        view.showItems(uiModel.dataList)
    }

    fun updateSelection(excursionId: String, selectionIdentifier: ExcursionPickerSelectionIdentifier) {
        // Selection analytics fire only after the interactor completes the save, and before close
        // runs, because doOnComplete sits upstream of the subscriber.
        val completable = interactor.selectOption(excursionId, selectionIdentifier)
            .doOnComplete { analytics.trackPickerSelection(selectionIdentifier) }
            .scheduleCompletableOn(schedulerProvider)
            .doOnSubscribe { view.showProgress() }
            .doFinally { view.hideProgress() }

        val disposable = completable.subscribe(
            view::close,
            ::handleError
        )

        disposables.add(disposable)
    }

    /**
     * Calls the presenter makes on its view: title and items after loading, close after a saved
     * selection, and the progress and error calls from the base view.
     */
    interface View: BaseFragmentView {
        fun setTitle(title: String)
        fun showItems(data: List<BaseViewModel>)
        fun close()
    }
}
