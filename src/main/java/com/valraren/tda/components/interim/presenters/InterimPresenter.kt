/*
 * Drives the interim screen by asking InterimInteractor for mapped data, using the view's extra
 * data and booking reference. It shows progress while loading, then hands the view models or a
 * network error back to the view. The check-in section count from the last successful load is kept
 * for analytics. Other methods route user actions to in-app browsing, phone dialing and email
 * composition.
 */
package com.valraren.tda.components.interim.presenters

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.interim.analytics.InterimAnalytics
import com.valraren.tda.components.interim.interactors.InterimInteractor
import com.valraren.tda.components.interim.viewmodels.containers.InterimMappedData
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.models.api.booking.EmailFieldData

class InterimPresenter(
	private val interactor: InterimInteractor,
	private var interimType: InterimType?,
	private val schedulerProvider: SchedulerProvider,
	private val analytics: InterimAnalytics,
	private val routeFactory: RouteFactory,
	private val iabBuilder: IabBuilder,
	private val sharingUtils: SharingUtils,
	private val emailHelper: EmailHelper,
) : BasePresenterImpl<InterimPresenter.View>() {

	/**
	 * Updated only in handleInterim, so trackInterimView reports 0 until a load succeeds.
	 */
	private var checkinSectionCount = 0

	fun openLink(linkUrl: String, title: String) {
		val iabData = iabBuilder.buildIab(
			url = linkUrl,
			title = title
		)
		routeFactory.launchIabPage(iabData)
	}

	/**
	 * onRefresh and showProgress run at subscription, before the request starts, and the resulting
	 * disposable is added to disposables.
	 */
	fun loadInterim() {
		interactor.loadInterim(view.extraData, view.bookingReference)
			.scheduleSingleOn(schedulerProvider)
			.doOnSubscribe {
				view.onRefresh()
				view.showProgress()
			}
			.subscribe(
				::handleInterim,
				::handleError
			).run(disposables::add)
	}

	fun sharePhoneNumber(phoneNumber: String) {
		sharingUtils.dialPhone(phoneNumber)
	}

	fun trackInterimView() {
		analytics.trackRoomCheckInIfHotel(checkinSectionCount)
	}

	fun trackClose() {
		analytics.trackAccommodationCta()
	}

	fun sendEmail(emailAddress: String, emailFieldData: EmailFieldData?) {
		// Only CONTACT and HELPLOGIN map to an email type; any other type, or null, sends nothing.
		when (interimType) {
			InterimType.CONTACT -> emailHelper.sendEmail(EmailHelper.EmailType.CONTACT_US, emailAddress, emailFieldData)
			InterimType.HELPLOGIN -> emailHelper.sendEmail(EmailHelper.EmailType.HELP_ADD_A_BOOKING, emailAddress, emailFieldData)
			else -> null
		}
	}

	override fun onStop() {
		analytics.trackScreen()
	}

	fun refresh() {
		trackScreen()
		loadInterim()
	}

	private fun handleInterim(interimMappedData: InterimMappedData) {
		checkinSectionCount = interimMappedData.numberOfRooms
		view.hideProgress()
		view.showContent(interimMappedData.list)
	}

	private fun handleError(throwable: Throwable) {
		view.hideProgress()
		view.showNetworkError(throwable.networkErrorOrDefault())
	}

	/**
	 * bookingReference is passed to the interactor as its reservation code, so a blank value loads
	 * the screen without a booking lookup.
	 */
	interface View : BaseFragmentView {
		fun showContent(baseViewModels: List<BaseViewModel>)
		val bookingReference: String
		val extraData: String?
	}
}
