/*
 * Drives the contact-us screen: loadCallCenter fetches a call-centre container for the optional
 * reservation code and pushes its sections, carousel images and header to the view, with a
 * progress indicator around the request. User actions are first recorded through analytics and
 * then routed. Links open through the route factory or as in-app browser pages. Map taps go to the
 * sharing helper. A phone contact goes to the view. An e-mail contact waits for a booking lookup,
 * so the message can be prefilled from the booking. Each Rx subscription is passed to
 * addDisposable.
 */
package com.valraren.tda.components.contacts.presenters

import app.util.date.DateHelper
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.presenters.BaseCollapsingPresenter
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.contacts.analytics.ContactUsAnalytics
import com.valraren.tda.components.contacts.interactors.ContactUsInteractor
import com.valraren.tda.components.contacts.viewmodels.containers.CallCenterContainer
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.models.api.booking.EmailFieldData

class ContactUsPresenter(
    private val interactor: ContactUsInteractor,
    private val analytics: ContactUsAnalytics,
    private val scheduleProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val reservationCode: String?,
    private val sharingUtils: SharingUtils,
    private val dateutils: DateHelper,
    private val emailHelper: EmailHelper
) : BaseCollapsingPresenter<ContactUsPresenter.View>() {

    // contactType 1 is an e-mail address, 2 is a phone number
    fun onContactTypeSelected(contactType: Int, contact: String) {
        // Any contactType other than 1 or 2 matches no branch, so nothing is tracked and nothing
        // happens.
        when (contactType) {
            1 -> {
                analytics.trackContactUsCta("contact_us_mail")
                // The e-mail is not composed here; it is sent once the asynchronous booking lookup
                // finishes, whether that lookup succeeds or fails.
                fetchBookingAndEmail(contact)
            }

            2 -> {
                analytics.trackContactUsCta("contact_us_phone")
                view.callPhoneNumber(contact)
            }
        }
    }

    private fun handleError(throwable: Throwable?) {
        // Converts the throwable to its network-error form and passes it to the other handleError
        // overload; a null throwable stays null.
        handleError(throwable?.networkErrorOrDefault())
    }

    fun openComplaintLink(target: String) {
        analytics.trackContactUsCta("raise_complaints")
        routeFactory.launchTarget(target)
    }

    private fun handleResponse(response: CallCenterContainer?) {
        // A null container leaves the screen unchanged; hiding progress is still done by doFinally
        // in loadCallCenter.
        response?.let {
            view.showSections(it.list)
            view.setCarouselImages(it.backgroundImageList)
            view.showHeader(it.title, it.subtitle)
        }
    }

    fun openLink(linkTarget: String) = routeFactory.launchTarget(linkTarget)

    fun loadCallCenter() {
        // The nullable reservationCode is passed unchanged. doOnSubscribe shows progress before
        // the request starts, and doFinally hides it after success, error or disposal.
        val disposable = interactor.getCallCenterContainer(reservationCode)
            .scheduleSingleOn(scheduleProvider)
            .doOnSubscribe { view.showProgress() }
            .doFinally { view.hideProgress() }
            .subscribe(::handleResponse, ::handleError)
        addDisposable(disposable)
    }

    fun onGolClicked(model: PrimaryButtonViewModel) {
        // Opens the button target as a GET in-app browser page with the model's title and headers
        // and an empty body; the analytics event is recorded after the launch call returns.
        routeFactory.launchIabPage(
            iabBuilder.buildIab(
                url = model.target,
                title = model.title,
                action = "GET",
                headers = model.headers,
                body = "",
            )
        )
            .also {
                analytics.trackContactUsCta("contact_us_GOL")
            }
    }

    fun onMapClicked(model: MapInfoCardViewModel) {
        // Latitude and longitude are passed as strings, for example 51.5 becomes "51.5".
        sharingUtils.openMapsCoordinates(
            onTabOpenMap = model.isOnTapOpenMap,
            lat = model.locationLatLng.latitude.toString(),
            lng = model.locationLatLng.longitude.toString()
        )
    }

    fun onLinkClicked(linkUrl: String?, layoutType: String? = null) {
        // Only these three layout types are tracked; a null or other layout type records nothing,
        // but the link below still opens.
        layoutType?.let {
            when(it) {
                "meet_the_team" -> analytics.trackContactUsCta("contact_us_meet_team")
                "cta_bed_banks" -> analytics.trackContactUsCta("contact_us_bedbanks")
                "cta_help" -> analytics.trackContactUsCta("contact_us_help")
            }
        }

        // A null linkUrl launches nothing, even if a tracking event was already recorded above.
        linkUrl?.let {
            routeFactory.launchIabPage(
                iabBuilder.buildIab(it)
            )
        }
    }

    override fun onStop() {
        // Records the screen-opened analytics event each time the presenter is stopped.
        analytics.trackContactUsOpened()
    }

    private fun fetchBookingAndEmail(email: String) {
        // No progress indicator is shown for this lookup. Any error, including a missing booking,
        // falls back to a plain e-mail without booking fields.
        addDisposable(
            interactor.getBooking(reservationCode)
                .scheduleSingleOn(scheduleProvider)
                .subscribe(
                    { response -> sendBookingEmail(response, email) },
                    { sendContactEmail(email) }
                )
        )
    }

    private fun sendBookingEmail(response: Booking, email: String) {
        // The fields come from the booking. For a lead passenger Jones with code ABC1, the data
        // holds surname Jones, ABC1 and the formatted start date. If the formatter returns null,
        // an empty string is used for the date.
        emailHelper.sendEmail(
            type = EmailHelper.EmailType.CONTACT_US,
            to = email,
            emailFieldData = EmailFieldData(
                findLeadPassengerSurname(
                    response
                ),
                response.reservationCode,
                dateutils.formatTimestamp(response.startDate) ?: ""
            )
        )
    }

    private fun findLeadPassengerSurname(response: Booking): String? {
        // For passengers [Smith (not lead), Jones (lead)] this returns Jones. If no passenger is
        // flagged lead, it returns the first surname, Smith. A null or empty list gives null.
        return response.passengers
            ?.takeIf { it.isNotEmpty() }
            ?.let { passengerList ->
                val leadPassenger = passengerList.find { passenger ->
                    passenger.leadBookerIndicator == true
                }
                leadPassenger?.surname ?: passengerList.first().surname
            }
    }

    private fun sendContactEmail(email: String) {
        // Default EmailFieldData is used, so the message carries no booking details.
        emailHelper.sendEmail(EmailHelper.EmailType.CONTACT_US, email, EmailFieldData())
    }

    /**
     * The presenter also calls setCarouselImages, showProgress and hideProgress, so those must
     * come from the inherited BaseCollapsingPresenter.View.
     */
    interface View : BaseCollapsingPresenter.View {
        fun showSections(baseViewModels: List<BaseViewModel>)

        fun showHeader(title: String, subTitle: String)
        fun callPhoneNumber(phoneNumber: String)
    }
}
