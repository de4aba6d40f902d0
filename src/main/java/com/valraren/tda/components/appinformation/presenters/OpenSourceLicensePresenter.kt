/*
 * Drives the open source licenses screen: on create it shows progress, loads and maps the license
 * entries, then hands them to the view or reports an error.
 */
package com.valraren.tda.components.appinformation.presenters

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.components.appinformation.interactor.OpenSourceLicenseInteractor
import com.valraren.tda.components.appinformation.mapper.OpenSourceLicenseMapper
import com.valraren.tda.data.network.base.NetworkErrorImpl

class OpenSourceLicensePresenter(
	private val interactor: OpenSourceLicenseInteractor,
	private val schedulerProvider: SchedulerProvider,
	private val openSourceLicensesMapper: OpenSourceLicenseMapper
) : BasePresenterImpl<OpenSourceLicensePresenter.View>() {

	override fun onCreate() {
		attachedView.showProgress()
		// The subscription goes into the presenter's disposables so it can be cleared along with
		// them.
		disposables.add(
			interactor.loadLicenseData()
				.map(openSourceLicensesMapper::mapToDescriptionViewModel)
				.scheduleSingleOn(schedulerProvider)
				.doOnEvent { _, _ ->
					attachedView.hideProgress()
				}
				.subscribe({
					attachedView.showLicenses(it)
				}, {
					// Load or mapping failures are reported as a network error with code -2 and
					// the throwable's message.
					handleError(NetworkErrorImpl(-2, it.localizedMessage))
				})
		)
	}

	interface View : BaseToolbarView {
		fun showLicenses(libraries: List<DescriptionViewModel>)
	}
}
