/*
 * Presenter for the hotel contact screen. It loads the reservation's accommodations through the
 * interactor and shows progress while the request runs. It passes the first accommodation to the
 * view only when that accommodation has contact details. The remaining methods forward taps to
 * analytics or open a maps search for an address.
 */
package com.valraren.tda.components.hotel.presenters

import com.valraren.network.models.response.booking.garda.bookingproduct.Accommodation
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.hotel.analytics.HotelAnalytics
import com.valraren.tda.components.hotel.interactors.HotelInteractor

class HotelContactDetailsPresenter (
    private val interactor: HotelInteractor,
    private val analytics: HotelAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val reservationCode: String?,
    private val sharingUtils: SharingUtils
) : BasePresenterImpl<HotelContactDetailsPresenter.View>() {

    interface View : BaseToolbarView {
        fun showHotelDetails(hotelContactDetails: Accommodation?)
    }

    fun loadHotelDetails() {
        // The subscription is kept in disposables. doOnEvent hides the progress on both success
        // and error, and because the error handler is empty, a failure only hides the progress.
        disposables.add(interactor.loadAccommodations(reservationCode)
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { view.showProgress() }
            .doOnEvent { _, _ -> view.hideProgress() }
            .subscribe(::handleHotelDetailsResponse) { }
        )
    }

    fun trackPhoneClick() {
        analytics.trackPhoneClick()
    }

    fun trackWebsiteClick() {
        analytics.trackPhoneClick()
    }

    fun trackEmailClick() {
        analytics.trackEmailClick()
    }

    private fun handleHotelDetailsResponse(accommodations: List<Accommodation>){
        // Only the first accommodation is used. An empty list, or missing contact details, leaves
        // the view unchanged.
        val hotelContactDetails = accommodations.firstOrNull()
        hotelContactDetails?.hotelContactDetails?.let { view.showHotelDetails(hotelContactDetails) }
    }

    fun shareAddress(address: String) {
        // The address is passed on unchanged.
        sharingUtils.openMapsSearch(address)
    }
}
