/*
 * Declares the navigation contract that screens call to move between destinations. Each launch
 * method names one destination, carries the identifiers or extras bundle it needs and returns
 * nothing, so its whole effect lies in the implementation. The two resolve methods and the two
 * getters are the only members that return a value, a nullable String, so callers can ask for a
 * target without launching it. Several methods declare defaults, letting callers leave out the
 * stack behaviour, animation flags, popping or extras.
 */
package com.valraren.tda.core.routes.factory

import android.net.Uri
import androidx.annotation.IdRes
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.BookedExcursionHandbackModel
import com.valraren.tda.components.holidayconfiguration.extras.HolidayConfigurationExtras
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.extras.models.RoomTypeExtras
import com.valraren.tda.components.search.recentsearches.extras.HolidaySearchResultExtras
import com.valraren.tda.core.routes.factory.RouteFactoryConstants.LaunchAction
import com.valraren.tda.core.routes.iab.Iab

/*
* Factory for routing. Creates routes, resolve and all route related logic.
* */
interface RouteFactory {
    /**
     * The default is LAUNCH_AND_CLEAR_STACK, so a bare launchHome() call asks for the existing
     * fragment stack to be cleared. Callers that want to keep the stack must pass another
     * LaunchAction, such as LAUNCH.
     */
    fun launchHome(launchAction: LaunchAction =
                       LaunchAction.LAUNCH_AND_CLEAR_STACK)
    fun launchMyTrips()
    /**
     * slideBottom defaults to false, so callers pass true only when they want the bottom slide
     * variant.
     */
    fun launchBookingSummaries(slideBottom: Boolean = false)
    /**
     * Same default as launchBookingSummaries: slideBottom is false unless the caller passes it.
     */
    fun launchAccountBookings(slideBottom: Boolean = false)
    /**
     * reservationCode is nullable, so callers may launch this without a known reservation.
     */
    fun launchReservationDetails(reservationCode: String?)
    fun launchSavedCards()
    fun launchAccount()
    fun launchDashboard()
    fun launchProfile()
    fun launchNotifications()
    fun launchHelp()
    fun launchWishlist()
    fun launchSearchForm()
    fun launchFlights()
    fun launchTickets()
    fun launchExcursions(excursionsFragmentExtras: ExcursionsFragmentExtras)
    fun launchCalendar()
    fun launchSettings()
    fun launchDiscounts(discountCaller: String)
    fun launchInsurance()
    fun launchOpenSourceLicenses()
    fun launchMap()
    fun launchOffers()
    fun launchSearchResult(searchId: Int)
    fun launchChecklistClearing(checklistId: Long, clearLast: Boolean)
    fun launchLanguage()
    fun launchGuides()
    fun launchTypeList(type: Int)
    fun launchPassengerCommand(paxId: String, cmdId: String, bookingId: String)
    /**
     * Of the four arguments only reservationCode may be null. Item id, flight number and passenger
     * name must always be supplied.
     */
    fun launchFlightDetails(
        itemId: String,
        flightNumber: String,
        passengerName: String,
        reservationCode: String?,
    )
    fun launchRoomElement(elementId: String, roomIndex: String)
    /**
     * items defaults to an empty list. launchExcursionOrder takes the same three arguments but has
     * no default, so there the caller must always pass the list.
     */
    fun launchExcursionBookedDetails(orderUuid: String, excursionId: String, items: List<String> = emptyList())
    fun launchTravelCompanion(extras: TravelCompanionExtras)
    fun launchTravelCompanionEdit(extras: TravelCompanionExtras)
    fun launchRoomTypeDetails(roomTypeExtras: RoomTypeExtras)
    fun launchTermsAndConditions()
    fun launchPrivacyPolicy()
    fun launchSearch()
    /**
     * searchType is required here. launchHolidaySearchResults defaults both of its arguments.
     */
    fun launchHolidaySearchResultsList(
        extras: HolidaySearchResultExtras, searchType: Int)
    /**
     * popLastFragment has a default but is followed by reservationCode, which has none. A caller
     * who wants the default must therefore pass reservationCode by name, for example
     * launchDestinationDetails(1, "id", reservationCode = null).
     */
    fun launchDestinationDetails(
        itemType: Int,
        itemId: String?,
        popLastFragment: Boolean = false,
        reservationCode: String?,
    )
    /**
     * Takes no reservation code. launchItemWithReservation and launchItemDetails add a nullable
     * one.
     */
    fun launchItem(itemType: Int, itemId: String?)
    fun launchItemWithReservation(
        itemType: Int, itemId: String?,
        reservationCode: String?
    )
    fun launchItemDetails(itemType: Int, itemId: String?, reservationCode: String?)
    fun launchItemType(itemType: Int)
    fun launchTarget(target: String)
    fun launchPackageDetails(packageId: String)
    /**
     * popLastFragment is the last argument and defaults to false, so unlike in
     * launchDestinationDetails it can simply be left off.
     */
    fun launchAncillaryDetails(itemType: Int, itemId: String?, reservationCode: String?,
                               popLastFragment: Boolean = false)
    fun launchPackageBooking(packageId: String)
    fun launchComplaintDetails(
        reservationCode: String?, extras: ComplaintsFragmentExtras)
    fun launchChecklistItemDetails(checklistItemId: Long)
    fun launchChecklistItem(checklistItemId: Long)
    fun launchChecklistDetails(checklistId: Long)
    fun launchChecklist(checklistId: Long)
    fun launchComplaintForm(reservationCode: String?, extras: ComplaintsFragmentExtras)
    fun launchComplaintSummary(reservationCode: String?,
                               extras: ComplaintsFragmentExtras)
    fun launchComplaintReview(reservationCode: String?,
                              extras: ComplaintsFragmentExtras)
    fun launchExcursionsOverview(excursionsFragmentExtras: ExcursionsFragmentExtras)
    fun launchExcursionsSearch(excursionsFragmentExtras: ExcursionsFragmentExtras)
    fun launchExcursionItem(itemId: String?,
                            extras: ExcursionsFragmentExtras)
    fun launchUri(uri: Uri)
    fun launchIab(iab: Iab)
    fun launchIabPage(iab: Iab)
    fun launchIabWithSection(iab: Iab, @IdRes bottomNavigationSectionId: Int?)
    /**
     * Every input is nullable and the result is a nullable target string, so callers must handle a
     * null result.
     */
    fun resolveDeepLink(
        bookingReference: String?,
        reservationCode: String?,
        originalTarget: String?,
        deepLinkSource: String?,
    ): String?
    fun launchCallOrFaq(phoneNumber: String, faqMessage: String)
    /**
     * reservationCode defaults to null here. launchReservation has no default, so callers must
     * always pass a value, even null.
     */
    fun launchContactUsAndClearLast(reservationCode: String? = null)
    fun launchReservation(reservationCode: String?)
    fun launchSupport()
    fun launchIabBrowser(iab: Iab)
    fun launchCartEmpty()
    fun launchCart(cartId: String?)
    /**
     * Both arguments are non-null here, unlike resolveDeepLink and launchBookingDetails, so
     * callers must check for null before calling.
     */
    fun resolveBookingLink(bookingReservationCode: String, bookingReference: String): String?
    fun launchBookingDetails(bookingReference: String?, reservationCode: String?)
    fun launchFaq()
    fun launchNotificationsList()
    fun launchHelpCentre()
    fun launchStyleGuide()
    /**
     * Returns a nullable target string. getDeepLinkTarget has the same shape.
     */
    fun getCurrentTarget(): String?
    fun getDeepLinkTarget(): String?
    fun launchCalendarEvent(date: String?, title: String?)
    fun launchCustomerAccount(extras: CustomerAccountFragmentExtras)
    /**
     * items has no default here, unlike launchExcursionBookedDetails.
     */
    fun launchExcursionOrder(orderUuid: String, excursionId: String,
                             items: List<String>)
    fun launchHolidayDetails(extras: HolidayDetailsExtras,
                             searchType: Int)

    fun launchHolidayConfiguration(extras: HolidayConfigurationExtras)

    /**
     * Both arguments have defaults. The extras default builds a new HolidaySearchResultExtras() on
     * every call that leaves it out, and searchType defaults to 0.
     */
    fun launchHolidaySearchResults(
        extras: HolidaySearchResultExtras = HolidaySearchResultExtras(),
        searchType: Int = 0)

    fun launchExcursionShortlist()

    fun launchBookedExcursion(
        bookedExcursionHandbackModel: BookedExcursionHandbackModel)
    fun launchBookedExcursionDetails(
        bookedExcursionHandbackModel: BookedExcursionHandbackModel)

    fun launchHolidayConfigurationReview(extras: HolidayConfigurationExtras)
    fun launchHolidayConfigurationEdit(extras: HolidayConfigurationExtras)

    fun launchHolidayConfigurationPreview(extras: HolidayConfigurationExtras)
    fun launchHolidayConfigurationDefault(extras: HolidayConfigurationExtras)
    fun launchHolidayConfigurationSummary(extras: HolidayConfigurationExtras)
    /**
     * extras is nullable and defaults to null, so launchMeltemexConfiguration() is a valid call.
     */
    fun launchMeltemexConfiguration(extras: ExcursionsFragmentExtras? = null)
    /**
     * Takes the same target string as launchTarget. The name and signature differ only in the
     * pop-last step.
     */
    fun launchTargetAndPopLast(target: String)
    fun launchPaymentMethods()
    fun launchBasket()
    /**
     * cartId is non-null here, while launchCart accepts null.
     */
    fun launchCartPayment(cartId: String, totalPrice: String)
    /**
     * showTabs defaults to false.
     */
    fun launchHolidayShortlist(showTabs: Boolean = false)
    fun launchSettingsPage()
    fun launchLogout()
    fun launchVisa()
    fun launchCruise()
}
