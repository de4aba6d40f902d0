/*
 * Turns a route identifier string and optional intent data into a FragmentDescriptor that tells
 * the navigation layer which screen to open, under which bottom-navigation tab and in which style.
 * createFragmentDescriptor parses the intent data once into a Uri, then compares the identifier
 * with the route strings from StringProvider, one by one. The first match builds either a
 * StandardFragment, which is tied to a tab, or a ModalFragment. Each carries an initializer that
 * creates the Fragment and reads its arguments from the Uri through the ExtrasHandler
 * sub-handlers. Private helpers hold the shared tab fallback rule, the login- and market-dependent
 * choices and the common StandardFragment construction.
 */
package com.valraren.tda.components.navigation.navigation

import android.net.Uri

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.valraren.tda.R
import com.valraren.tda.components.account.fragments.AccountDetailsFragment
import com.valraren.tda.components.account.fragments.BookingListFragment
import com.valraren.tda.components.account.fragments.ChangeEmailFragment
import com.valraren.tda.components.account.fragments.ChangePasswordFragment
import com.valraren.tda.components.account.fragments.CustomerAccountChangePasswordFragment
import com.valraren.tda.components.account.fragments.ProfileEmergencyContactFragment
import com.valraren.tda.components.account.fragments.ProfileFragment
import com.valraren.tda.components.account.fragments.SmsAssistantFragment
import com.valraren.tda.components.account.travelcompanion.fragments.AddTravelCompanionFragment
import com.valraren.tda.components.account.travelcompanion.fragments.ManageTravelCompanionFragment
import com.valraren.tda.components.account.travelcompanion.fragments.TravelCompanionFragment
import com.valraren.tda.components.cyrovia.fragments.CyroviaListFragment
import com.valraren.tda.components.cyrovia.fragments.AncillaryDetailFragment
import com.valraren.tda.components.appinformation.fragments.AppInformationFragment
import com.valraren.tda.components.appinformation.fragments.OpenSourceLicenseFragment
import com.valraren.tda.components.auth.fragments.AuthenticationLauncherFragment
import com.valraren.tda.components.auth.fragments.CustomerAccountBookingMigrationFragment
import com.valraren.tda.components.auth.fragments.CustomerAccountEmailVerificationFragment
import com.valraren.tda.components.boardingpass.fragments.BoardingPassDetailsFragment
import com.valraren.tda.components.boardingpass.fragments.BoardingPassListFragment
import com.valraren.tda.components.bookholiday.fragments.BookHolidayFragment
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabFragment
import com.valraren.tda.components.checklist.fragments.list.ChecklistFragment
import com.valraren.tda.components.checklist.fragments.list.operations.ChecklistCreateFragment
import com.valraren.tda.components.checklist.fragments.list.operations.ChecklistEditFragment
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistItemsFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.ChecklistItemDetailsFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.operations.ChecklistItemCreateFragment
import com.valraren.tda.components.checklist.fragments.listitems.item.operations.ChecklistItemEditFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsSelectorsFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsSubmitFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsSubmittedFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsSummaryFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsUploadsFragment
import com.valraren.tda.components.contacts.fragments.ContactUsFragment
import com.valraren.tda.components.destinationcontent.fragments.content.DestinationsFragment
import com.valraren.tda.components.destinationcontent.fragments.details.DestinationDetailsFragment
import com.valraren.tda.components.devoptions.styleguide.StyleGuideFragment
import com.valraren.tda.components.documents.fragments.DocumentsFragment
import com.valraren.tda.components.excursionbooked.cancel.fragments.ExcursionBookedCancelFragment
import com.valraren.tda.components.excursionbooked.fragments.ExcursionBookedFragment
import com.valraren.tda.components.excursions.fragments.ExcursionConfirmationFragment
import com.valraren.tda.components.excursions.fragments.ExcursionDetailsFragment
import com.valraren.tda.components.excursions.fragments.ExcursionsListFragment
import com.valraren.tda.components.excursions.fragments.cart.ExcursionsCartDetailsFragment
import com.valraren.tda.components.excursions.fragments.discount.ExcursionConfigDiscountDialogFragment
import com.valraren.tda.components.excursions.fragments.pickup.ExcursionPickupFragment
import com.valraren.tda.components.excursions.fragments.temp.TempExcursionConfirmationFragment
import com.valraren.tda.components.flight.fragments.FlightTabsFragment
import com.valraren.tda.components.guides.fragments.DestinationFragment
import com.valraren.tda.components.guides.fragments.GuidesFragment
import com.valraren.tda.components.highlights.fragments.HighlightsFragment
import com.valraren.tda.components.holidayconfiguration.board.fragments.HolidayConfigurationBoardDialogFragment
import com.valraren.tda.components.holidayconfiguration.flights.fragments.HolidayConfigFlightTabsDialogFragment
import com.valraren.tda.components.holidayconfiguration.fragments.HolidayConfigurationFragment
import com.valraren.tda.components.holidayconfiguration.luggage.fragments.HolidayConfigurationLuggageDialogFragment
import com.valraren.tda.components.holidayconfiguration.rooms.fragments.HolidayConfigurationRoomDetailDialogFragment
import com.valraren.tda.components.holidayconfiguration.rooms.fragments.HolidayConfigurationRoomsDialogFragment
import com.valraren.tda.components.holidayconfiguration.seats.fragments.HolidayConfigurationSeatsDialogFragment
import com.valraren.tda.components.holidayconfiguration.summary.fragments.HolidayConfigDiscountDialogFragment
import com.valraren.tda.components.holidayconfiguration.summary.fragments.HolidayConfigurationSummaryFragment
import com.valraren.tda.components.holidayconfiguration.transfers.fragments.HolidayConfigurationTransfersDialogFragment
import com.valraren.tda.components.holidaydetails.facilities.fragments.FacilitiesFragment
import com.valraren.tda.components.holidaydetails.fragments.HolidayDetailsFragment
import com.valraren.tda.components.holidaydetails.locationandmap.fragments.LocationAndMapFragment
import com.valraren.tda.components.holidaydetails.roomtype.fragments.HolidayDetailsRoomTypeDialogFragment
import com.valraren.tda.components.holidaysummary.fragments.ItineraryFragment
import com.valraren.tda.components.holidaysummary.fragments.ProductFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInFormFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInFragment
import com.valraren.tda.components.hotel.fragments.HotelCheckInSubmitFragment
import com.valraren.tda.components.hotel.fragments.HotelContactDetailsFragment
import com.valraren.tda.components.hotel.fragments.HotelFragment
import com.valraren.tda.components.importantinformation.fragments.ImportantInformationDetailFragment
import com.valraren.tda.components.importantinformation.fragments.ImportantInformationListFragment
import com.valraren.tda.components.interim.fragments.InterimFragment
import com.valraren.tda.components.languagepicker.fragments.LanguagePickerFragment
import com.valraren.tda.components.managepaymentsbooking.fragments.ManageBookingFragment
import com.valraren.tda.components.managepaymentsbooking.fragments.ManagePaymentsFragment
import com.valraren.tda.components.messages.fragments.TdaChatFragment
import com.valraren.tda.components.meltemex.fragments.MeltemexConfigurationFragment
import com.valraren.tda.components.meltemex.fragments.MeltemexSummaryFragment
import com.valraren.tda.components.meltemex.fragments.MeltemexTicketsSelectionFragment
import com.valraren.tda.components.navigation.extra.ExcursionExtrasHandler
import com.valraren.tda.components.navigation.extra.ExtrasHandler
import com.valraren.tda.components.navigation.navigation.FragmentDescriptor.ModalFragment
import com.valraren.tda.components.navigation.navigation.FragmentDescriptor.StandardFragment
import com.valraren.tda.components.oneapp.fragments.CountrySelectionFragment
import com.valraren.tda.components.preferences.fragments.CountryPreferenceFragment
import com.valraren.tda.components.preferences.fragments.IfeLandingPageFragment
import com.valraren.tda.components.preferences.fragments.PreferenceFragment
import com.valraren.tda.components.retrievebooking.interactor.BookingType
import com.valraren.tda.components.search.filters.fragments.FiltersFragment
import com.valraren.tda.components.search.flight.airportpicker.fragments.FlightSearchAirportPickerDialogFragment
import com.valraren.tda.components.search.results.list.fragments.HolidaySearchResultsFragment
import com.valraren.tda.components.search.results.map.fragments.HolidaySearchMapResultsFragment
import com.valraren.tda.components.shortlist.fragments.ShortlistTabsFragment
import com.valraren.tda.components.transfer.fragments.TransferInfoFragment
import com.valraren.tda.components.tripdashboard.fragments.TripDashboardFragment
import com.valraren.tda.components.weather.fragments.WeatherFragment
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.iab.UrlHelper
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.storage.cache.preferencces.SelectedBookingPrefs

/**
 * Each dependency has one role. stringProvider turns route string ids into the text that
 * identifiers are matched against. urlHelper parses the intent data. extras supplies the
 * per-feature handlers that read fragment arguments from the parsed Uri. authManager,
 * marketResolver and selectedBookingPrefs are read only to choose between alternative descriptors,
 * for the trips tab root and the search panels. The class keeps no mutable state of its own, so
 * each call depends only on its arguments and on what these collaborators return at that moment.
 */
class FragmentCreator(
    private val stringProvider: StringProvider,
    private val authManager: AuthManager,
    private val marketResolver: MarketResolver,
    private val urlHelper: UrlHelper,
    private val extras: ExtrasHandler,
    private val selectedBookingPrefs: SelectedBookingPrefs
) {

    /**
     * Returns null when fragmentIdentifier matches none of the routes. bottomNavigationSectionId
     * only has an effect in branches that go through resolveBottomNavSectionId: the
     * buildStandardFragment routes, shortlist and the account booking list. Every other branch
     * fixes its tab itself. isBackNavigation only reaches the trips tab root. After the match, a
     * trailing apply copies the raw intentData string, not the parsed Uri, into intentDataString,
     * and it does so only when the result is a StandardFragment. ModalFragment results never carry
     * it.
     */
    fun createFragmentDescriptor(
        fragmentIdentifier: String,
        @IdRes bottomNavigationSectionId: Int? = null,
        intentData: String? = null,
        isBackNavigation: Boolean = false
    ): FragmentDescriptor? {
        // A null intentData is passed to the parser as an empty string. A null parse result is
        // replaced by Uri.EMPTY. This gives every initializer lambda below a non-null uri to
        // capture, so the extras handlers are always called with a Uri object, even when no intent
        // data came in.
        val uri = urlHelper.parseUri(intentData ?: "") ?: Uri.EMPTY

        // The when has no subject, so its conditions run from top to bottom. Each one calls
        // resolveFragmentIdentifier, a string lookup, until one matches, and a route near the end
        // costs many lookups. If two route resources resolve to the same text, only the earlier
        // branch can be reached. Most initializer lambdas capture uri and read their extras only
        // when invoked, not while the descriptor is built. The search panel promo code and the
        // excursion booked route are read during this call instead.
        return when {
            // The trip dashboard is always placed on tabTrips, whatever section the caller passes.
            // Its object initializer takes nothing from the uri, so intent data reaches it only
            // through intentDataString.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_booking_trip_dashboard) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabTrips,
                    fragmentIdentifierId = R.string.module_config_booking_trip_dashboard,
                    fragmentClassName = TripDashboardFragment::class.java.simpleName,
                    fragmentInitializer = TripDashboardFactory,
                    isTransitionEnabled = true
                )

            // The caller's bottomNavigationSectionId is not forwarded here; tabTrips is passed
            // explicitly. Which screen results depends on login state, market and the selected
            // booking type, as resolved in buildTripsTabRootDescriptor, and isBackNavigation is
            // handed on only for the booking list case.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_trips_tab_root) ->
                buildTripsTabRootDescriptor(
                    bottomNavigationSectionId = R.id.tabTrips,
                    isBackNavigation = isBackNavigation
                )

            // The account route opens the BookingListFragment with no login check, unlike the
            // trips tab root. The caller's section is honoured, with tabTrips as the fallback. The
            // descriptor records module_config_name_trips_tab_root as its identifier id, not the
            // account string that was matched.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_account) ->
                buildBookingListDescriptor(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    defaultBottomNavSectionId = R.id.tabTrips
                )

            // Home maps to HighlightsFragment on a fixed tabHighlights section, with transitions
            // on and no uri arguments.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_home) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabHighlights,
                    fragmentIdentifierId = R.string.module_config_name_home,
                    fragmentClassName = HighlightsFragment::class.java.simpleName,
                    fragmentInitializer = HighlightsCreator,
                    isTransitionEnabled = true
                )
            // A ModalFragment is built from an initializer alone, with no tab, class name or stack
            // flag. Because the trailing apply only touches StandardFragment, intentDataString is
            // not set for it or for any other modal route.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_retrieve_booking) -> {
                ModalFragment(RetrieveBookingDialogV2Factory)
            }
            // The login route opens the UserAuthenticationFactory modal. It is separate from the
            // customer account login group route further down, which uses
            // CustomerAccountAuthFactory.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_login) -> {
                ModalFragment(UserAuthenticationFactory)
            }
            // Registration is a modal whose factory reads nothing from the uri here.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_customer_account_register) -> {
                ModalFragment(CustomerAccountRegisterFactory)
            }
            // The verification fragment gets its arguments from parseCustomerAccountExtras. That
            // call sits inside the initializer lambda, so the uri is parsed each time the fragment
            // is created, not when the descriptor is returned.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_customer_account_email_verification) -> {
                ModalFragment(
                    fragmentInitializer = {
                        CustomerAccountEmailVerificationFragment.newInstance(
                            extras.customerAccountExtrasHandler.parseCustomerAccountExtras(uri)
                        )
                    }
                )
            }
            // Booking migration uses the same parseCustomerAccountExtras call as email
            // verification, so both modals expect the same uri parameter layout. A change to that
            // parser affects both routes.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_customer_account_booking_migration) -> {
                ModalFragment(
                    fragmentInitializer = {
                        CustomerAccountBookingMigrationFragment.newInstance(
                            extras.customerAccountExtrasHandler.parseCustomerAccountExtras(
                                uri
                            )
                        )
                    }
                )
            }
            // Three retrieve-booking modals exist, each keyed by a different route string: V2 for
            // the module_config_name_retrieve_booking route, V3 for this customer account route
            // and RetrieveBookingDialogFactory for module_config_retrieve_booking. Callers get a
            // different dialog depending on which string they send.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_customer_account_retrieve_booking) ->
                ModalFragment(RetrieveBookingDialogV3Factory)
            // The forgot-password modal is created by an object initializer and reads no uri data
            // here.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_customer_account_forgot_password) -> {
                ModalFragment(CustomerAccountForgotPasswordCreator)
            }
            // The recover-account modal, like forgot password, gets no arguments from the uri.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_customer_account_recover_account) -> {
                ModalFragment(CustomerAccountRecoverAccountFactory)
            }
            // This and the next four StandardFragment routes are fixed to tabAccount and ignore
            // the caller's section. They set transitions on and take no uri arguments.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_about) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabAccount,
                    fragmentIdentifierId = R.string.module_config_name_about,
                    fragmentClassName = AppInformationFragment::class.java.simpleName,
                    fragmentInitializer = AppInformationCreator,
                    isTransitionEnabled = true
                )

            // The preferences screen comes from PreferenceFragmentFactory. The tab is fixed, so
            // opening it from another tab still records tabAccount.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_preferences) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabAccount,
                    fragmentIdentifierId = R.string.module_config_name_preferences,
                    fragmentClassName = PreferenceFragment::class.java.simpleName,
                    fragmentInitializer = PreferenceFragmentFactory,
                    isTransitionEnabled = true
                )

            // The country picker within preferences is a full screen on tabAccount, not a modal.
            // It differs from the one-app country selection route, which sits on tabHighlights.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_preferences_country_picker) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabAccount,
                    fragmentIdentifierId = R.string.module_config_name_preferences_country_picker,
                    fragmentClassName = CountryPreferenceFragment::class.java.simpleName,
                    fragmentInitializer = CountryPreferenceFactory,
                    isTransitionEnabled = true
                )

            // The open-source licences screen is built the same way as the about screen, on a
            // fixed tab with an object initializer.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_account_open_source_licenses) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabAccount,
                    fragmentIdentifierId = R.string.module_config_account_open_source_licenses,
                    fragmentClassName = OpenSourceLicenseFragment::class.java.simpleName,
                    fragmentInitializer = OpenSourceLicenseFactory,
                    isTransitionEnabled = true
                )

            // Unlike the fixed-tab account screens above, this goes through buildStandardFragment,
            // so a positive caller section wins and tabAccount applies only when the section is
            // null or not positive. canRepeatInStack is passed as false.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_account_details) -> buildStandardFragment(
                bottomNavigationSectionId = bottomNavigationSectionId,
                fragmentIdentifierId = R.string.module_config_name_account_details,
                fragmentClassName = AccountDetailsFragment::class.java.simpleName,
                defaultBottomNavSectionId = R.id.tabAccount,
                canRepeatInStack = false,
                isTransitionEnabled = true,
                fragmentInitializer = AccountDetailsFactory,
            )

            // Change email has the same shape as account details: caller section with a tabAccount
            // fallback, no repeat in stack, transitions on and an object initializer.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_change_email) -> buildStandardFragment(
                bottomNavigationSectionId = bottomNavigationSectionId,
                fragmentIdentifierId = R.string.module_config_name_change_email,
                fragmentClassName = ChangeEmailFragment::class.java.simpleName,
                defaultBottomNavSectionId = R.id.tabAccount,
                canRepeatInStack = false,
                isTransitionEnabled = true,
                fragmentInitializer = ChangeEmailFactory,
            )

            // This change-password screen uses ChangePasswordFragment. A separate customer account
            // change-password route further down builds CustomerAccountChangePasswordFragment on a
            // fixed tabAccount.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_change_password) -> buildStandardFragment(
                bottomNavigationSectionId = bottomNavigationSectionId,
                fragmentIdentifierId = R.string.module_config_name_change_password,
                fragmentClassName = ChangePasswordFragment::class.java.simpleName,
                defaultBottomNavSectionId = R.id.tabAccount,
                canRepeatInStack = false,
                isTransitionEnabled = true,
                fragmentInitializer = ChangePasswordFactory,
            )

            // The language picker follows the same buildStandardFragment pattern as the other
            // account settings screens and takes no uri data.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_languagepicker) -> buildStandardFragment(
                bottomNavigationSectionId = bottomNavigationSectionId,
                fragmentIdentifierId = R.string.module_config_name_languagepicker,
                fragmentClassName = LanguagePickerFragment::class.java.simpleName,
                defaultBottomNavSectionId = R.id.tabAccount,
                canRepeatInStack = false,
                isTransitionEnabled = true,
                fragmentInitializer = LanguagePickerFactory,
            )

            // The in-flight entertainment landing page is fixed to tabAccount, like the about and
            // preference screens.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_in_flight_entertainment) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabAccount,
                    fragmentIdentifierId = R.string.module_config_name_in_flight_entertainment,
                    fragmentClassName = IfeLandingPageFragment::class.java.simpleName,
                    fragmentInitializer = IfeLandingPageFactory,
                    isTransitionEnabled = true
                )

            // Report issue opens as a modal with no arguments from the uri.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_account_report_issue) ->
                ModalFragment(ReportIssueFactory)

            // Shortlist builds the StandardFragment directly, yet still resolves its tab through
            // resolveBottomNavSectionId with a tabSearch fallback. For example, a caller section
            // of 0 gives tabSearch. It does not pass canRepeatInStack, so the StandardFragment
            // default applies. Its extras come from shortListExtrasHandler.getExtras when the
            // fragment is created.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_shortlist) ->
                StandardFragment(
                    bottomNavigationTabId = resolveBottomNavSectionId(
                        bottomNavigationSectionId = bottomNavigationSectionId,
                        defaultBottomNavSectionId = R.id.tabSearch
                    ),
                    fragmentIdentifierId = R.string.module_config_name_shortlist,
                    fragmentClassName = ShortlistTabsFragment::class.java.simpleName,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ShortlistTabsFragment.newInstance(
                            extras.shortListExtrasHandler.getExtras(
                                uri
                            )
                        )
                    }
                )

            // This route is not wrapped in resolveSearchPanel and ignores market and login state.
            // It produces the same descriptor that the search routes below fall back to.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_bookholiday) ->
                buildBookHolidayFragment()

            // When marketResolver.isDeMt() is true and the user is logged out, resolveSearchPanel
            // returns the book-holiday descriptor and this lambda never runs. The trampoline uri
            // is then ignored. Otherwise the tab fragment reads its deep-link identifier and
            // search id from the uri when created.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_book_holiday_tab) ->
                resolveSearchPanel {
                    buildBookHolidayTabFragment(
                        trampolineIntentData = uri
                    )
                }

            // The raw identifier string is forwarded as the deep link, and BookHolidayTabFactory
            // can use it to tell the search routes apart. All of these routes share the
            // book-holiday identifier id in the resulting descriptor.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_search) ->
                resolveSearchPanel {
                    buildBookHolidayPromoFragment(
                        fragmentIdentifier = fragmentIdentifier
                    )
                }

            // Flight search differs from holiday search only in the identifier string passed
            // through as the deep link.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_flight_search) ->
                resolveSearchPanel {
                    buildBookHolidayPromoFragment(
                        fragmentIdentifier = fragmentIdentifier
                    )
                }

            // Excursion search is the only search route that passes a promo code. getPromo runs
            // while this call builds the descriptor, because resolveSearchPanel invokes the lambda
            // at once. It does not run at all in the logged-out isDeMt case.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_excursion_search) ->
                resolveSearchPanel {
                    buildBookHolidayPromoFragment(
                        fragmentIdentifier = fragmentIdentifier,
                        promoCode = extras.excursionExtrasHandler.getPromo(
                            uri
                        )
                    )
                }

            // Cruise search takes the same gated path and passes no promo code.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_cruise_search) ->
                resolveSearchPanel {
                    buildBookHolidayPromoFragment(
                        fragmentIdentifier = fragmentIdentifier
                    )
                }

            // Car hire search follows the same pattern. The factory receives the car hire
            // identifier as its deep link.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_car_hire_search) ->
                resolveSearchPanel {
                    buildBookHolidayPromoFragment(
                        fragmentIdentifier = fragmentIdentifier
                    )
                }
            // Accommodation search is the last of the gated search panels. Any new search route
            // needs both resolveSearchPanel and buildBookHolidayPromoFragment to behave the same
            // way.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_accommodation_search) ->
                resolveSearchPanel {
                    buildBookHolidayPromoFragment(
                        fragmentIdentifier = fragmentIdentifier
                    )
                }

            // The four search pickers below are modals created by object initializers. They take
            // no uri data, and intentDataString is not attached to them.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_search_airport_picker) ->
                ModalFragment(AirportPickerDialogCreator)

            // The where-to picker modal is a plain object initializer, like the airport picker.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_search_where_to_picker) ->
                ModalFragment(WhereToPickerDialogCreator)

            // The holiday search date picker is separate from the flight and excursion date
            // pickers further down, each having its own factory.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_search_date_picker) ->
                ModalFragment(HolidaySearchDatePickerCreator)

            // The passenger picker for holiday search. Flight search uses FlightSearchPaxFactory
            // instead.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_search_passengers_picker) ->
                ModalFragment(PassengerPickerDialogCreator)

            // Both result screens pass the same three arguments. itemType comes from
            // getDepartingAirports with required set to false, extras from getNumberOfOccupancies
            // and isDeepLink from getTours. The caller's section is honoured with a tabSearch
            // fallback, and canRepeatInStack is false.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_result) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_holiday_result,
                    fragmentClassName = HolidaySearchResultsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabSearch,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        HolidaySearchResultsFragment.newInstance(
                            itemType = extras.genericExtrasHandler.getDepartingAirports(
                                tdaIntentUri = uri,
                                required = false
                            ),
                            extras = extras.holidaySearchExtrasHandler.getNumberOfOccupancies(
                                uri
                            ),
                            isDeepLink = extras.holidaySearchExtrasHandler.getTours(
                                uri
                            )
                        )
                    }
                )

            // The map results take exactly the same uri arguments as the list results, so both
            // must accept the same deep-link format. Transitions are off here, unlike the list.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_result_map) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_holiday_result_map,
                    fragmentClassName = HolidaySearchMapResultsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabSearch,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        HolidaySearchMapResultsFragment.newInstance(
                            itemType = extras.genericExtrasHandler.getDepartingAirports(
                                tdaIntentUri = uri,
                                required = false
                            ),
                            extras = extras.holidaySearchExtrasHandler.getNumberOfOccupancies(
                                uri
                            ),
                            isDeepLink = extras.holidaySearchExtrasHandler.getTours(
                                uri
                            )
                        )
                    }
                )

            // Filters call getDepartingAirports with only the uri and no required flag. The result
            // screens pass required as false, so the two calls may not treat a missing value the
            // same way.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_filters) ->
                ModalFragment {
                    FiltersFragment.newInstance(
                        extras.genericExtrasHandler.getDepartingAirports(
                            uri
                        )
                    )
                }

            // The flight search from/to picker reads its argument with the same single-argument
            // getDepartingAirports call as the filters modal.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_flight_search_from_to) ->
                ModalFragment {
                    FlightSearchAirportPickerDialogFragment.newInstance(
                        extras.genericExtrasHandler.getDepartingAirports(
                            uri
                        )
                    )
                }

            // Flight search passengers is an object-initialized modal with no uri data.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_flight_search_passengers) ->
                ModalFragment(FlightSearchPaxFactory)

            // The flight search date picker follows the same modal pattern.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_flight_search_date_picker) ->
                ModalFragment(FlightSearchDatePickerFactory)

            // The excursion search destination picker is a modal reached from the excursion search
            // panel. It takes no uri arguments here.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_excursion_search_destination_picker) ->
                ModalFragment(ExcursionSearchDestinationFactory)

            // The excursion search date picker is modal and object-initialized, with no uri
            // arguments.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_excursion_search_date_picker) ->
                ModalFragment(ExcursionSearchDatePickerFactory)

            // From here on, most trip screens use buildStandardFragment with a tabTrips fallback
            // and read reservationCode through genericExtrasHandler.getId. The contact screen
            // takes only that value.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_contacts) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_contacts,
                    fragmentClassName = ContactUsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ContactUsFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // The list screen reads id from getIdentifier with required set to false and
            // reservationCode from getId. Both reads run when the fragment is created.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_my_cyrovia) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_my_cyrovia,
                    fragmentClassName = CyroviaListFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        CyroviaListFragment.newInstance(
                            id = extras.genericExtrasHandler.getIdentifier(
                                tdaIntentUri = uri,
                                required = false
                            ),
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // The detail screen maps getCode to id, getDepartingAirports to type and getId to
            // reservationCode. Product details and important information details read the same
            // trio of values.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_my_cyrovia_details) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_my_cyrovia_details,
                    fragmentClassName = AncillaryDetailFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        AncillaryDetailFragment.newInstance(
                            id = extras.genericExtrasHandler.getCode(
                                uri
                            ),
                            type = extras.genericExtrasHandler.getDepartingAirports(
                                uri
                            ),
                            reservationCode = extras.genericExtrasHandler.getId(
                                uri
                            )
                        )
                    }
                )

            // Weather needs only the reservation code and uses transitions.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_weather) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_weather,
                    fragmentClassName = WeatherFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        WeatherFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // The itinerary shares weather's arguments but disables transitions.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_itinerary) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_holiday_itinerary,
                    fragmentClassName = ItineraryFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        ItineraryFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // This is one of the few routes passing canRepeatInStack as true. Its tab fragment
            // reads id from getIdentifier with required set to false, bookingRef from getAppId and
            // showTabs from getHolidayType.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_trips_flight_details) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_trips_flight_details,
                    fragmentClassName = FlightTabsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = true,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        FlightTabsFragment.newInstance(
                            id = extras.genericExtrasHandler.getIdentifier(
                                tdaIntentUri = uri,
                                required = false
                            ),
                            bookingRef = extras.genericExtrasHandler.getAppId(
                                uri
                            ),
                            showTabs = extras.genericExtrasHandler.getHolidayType(
                                uri
                            )
                        )
                    }
                )

            // The product screen takes id from getCode, itemType from getDepartingAirports and
            // reservationCode from getId. It opens without a transition.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_trips_product_details) -> {
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_trips_product_details,
                    fragmentClassName = ProductFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        ProductFragment.newInstance(
                            id = extras.genericExtrasHandler.getCode(uri),
                            itemType = extras.genericExtrasHandler.getDepartingAirports(
                                uri
                            ),
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )
            }

            // Hotel details call both getIdentifier and getDepartingAirports with required set to
            // false. The product screen calls getDepartingAirports with the uri alone.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_trips_hotel_details) -> {
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_trips_hotel_details,
                    fragmentClassName = HotelFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        HotelFragment.newInstance(
                            id = extras.genericExtrasHandler.getIdentifier(
                                tdaIntentUri = uri,
                                required = false
                            ),
                            itemType = extras.genericExtrasHandler.getDepartingAirports(
                                tdaIntentUri = uri,
                                required = false
                            ),
                            reservationCode = extras.genericExtrasHandler.getId(
                                uri
                            )
                        )
                    }
                )
            }

            // Hotel contact details take only the reservation code, read by getId.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_trips_hotel_details_contacts) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_trips_hotel_details_contacts,
                    fragmentClassName = HotelContactDetailsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        HotelContactDetailsFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // The check-in passenger list reads five values from hotelCheckInExtrasHandler:
            // booking id, command id, lead passenger last name, arrival date and lead passenger
            // email. Deep links to it need all of them present in the uri.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_trips_hotel_check_in_paxs) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_trips_hotel_check_in_paxs,
                    fragmentClassName = HotelCheckInFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        HotelCheckInFragment.newInstance(
                            bookingId = extras.hotelCheckInExtrasHandler.getBookingId(
                                uri
                            ),
                            cmdId = extras.hotelCheckInExtrasHandler.getCmdId(
                                uri
                            ),
                            leadPaxLastName = extras.hotelCheckInExtrasHandler.getLeadPaxLastName(
                                uri
                            ),
                            arrivalDate = extras.hotelCheckInExtrasHandler.getArrivalDate(
                                uri
                            ),
                            leadPaxEmail = extras.hotelCheckInExtrasHandler.getLeadPaxEmail(uri)
                        )
                    }
                )

            // The per-passenger form is modal. It reads paxId together with the same cmdId and
            // bookingId as the check-in list, so links to the form need those keys as well.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_trips_hotel_check_in_pax_form) ->
                ModalFragment {
                    HotelCheckInFormFragment.newInstance(
                        paxId = extras.hotelCheckInExtrasHandler.getPaxId(uri),
                        cmdId = extras.hotelCheckInExtrasHandler.getCmdId(
                            uri
                        ),
                        bookingId = extras.hotelCheckInExtrasHandler.getBookingId(
                            uri
                        )
                    )
                }

            // Arguments are passed by position: booking id, command id, lead passenger last name,
            // then arrival date. Reordering newInstance's parameters would silently swap them.
            // Unlike the passenger list, no email is passed.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_trips_hotel_check_in_submission) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_trips_hotel_check_in_submission,
                    fragmentClassName = HotelCheckInSubmitFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        HotelCheckInSubmitFragment.newInstance(
                            extras.hotelCheckInExtrasHandler.getBookingId(
                                uri
                            ),
                            extras.hotelCheckInExtrasHandler.getCmdId(
                                uri
                            ),
                            extras.hotelCheckInExtrasHandler.getLeadPaxLastName(
                                uri
                            ),
                            extras.hotelCheckInExtrasHandler.getArrivalDate(uri)
                        )
                    }
                )

            // The boarding pass list gets only the reservation code and uses transitions.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_mobile_boarding_pass) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_mobile_boarding_pass,
                    fragmentClassName = BoardingPassListFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        BoardingPassListFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // The detail screen maps getCode to id, boardingPassExtrasHandler.getPnr to
            // flightNumber, getSegment to passengerName and getId to reservationCode.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_mobile_boarding_pass_detail) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_mobile_boarding_pass_detail,
                    fragmentClassName = BoardingPassDetailsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        BoardingPassDetailsFragment.newInstance(
                            id = extras.genericExtrasHandler.getCode(
                                uri
                            ),
                            flightNumber = extras.boardingPassExtrasHandler.getPnr(uri),
                            passengerName = extras.boardingPassExtrasHandler.getSegment(uri),
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // Documents take just the reservation code from getId.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_documents) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_documents,
                    fragmentClassName = DocumentsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        DocumentsFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // The chat fragment receives, by position, the reservation code from getId and then
            // the thread id from tdaChatExtrasHandler.getThreadId.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_messages) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_messages,
                    fragmentClassName = TdaChatFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        TdaChatFragment.newInstance(
                            extras.genericExtrasHandler.getId(uri),
                            extras.tdaChatExtrasHandler.getThreadId(uri)
                        )
                    }
                )

            // The important information list opens without a transition and needs only the
            // reservation code.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_important_information) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_important_information,
                    fragmentClassName = ImportantInformationListFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        ImportantInformationListFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // The detail screen reads id, itemType and reservationCode the same way as the product
            // and ancillary detail screens.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_important_information_details) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_important_information_details,
                    fragmentClassName = ImportantInformationDetailFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        ImportantInformationDetailFragment.newInstance(
                            id = extras.genericExtrasHandler.getCode(
                                uri
                            ),
                            itemType = extras.genericExtrasHandler.getDepartingAirports(
                                uri
                            ),
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // Manage payments reads bookingRef from getAppId, not from getId as most trip screens
            // do.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_manage_payments) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_manage_payments,
                    fragmentClassName = ManagePaymentsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ManagePaymentsFragment.newInstance(
                            bookingRef = extras.genericExtrasHandler.getAppId(uri)
                        )
                    }
                )

            // Manage booking shares manage payments' single getAppId argument and its tabTrips
            // fallback.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_manage_booking) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_manage_booking,
                    fragmentClassName = ManageBookingFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ManageBookingFragment.newInstance(
                            bookingRef = extras.genericExtrasHandler.getAppId(uri)
                        )
                    }
                )

            // The guide route uses an object initializer and no uri data. The destination route
            // below reuses GuidesFragment but builds it from the uri, so one class name appears
            // under two identifier ids.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_guide) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_guide,
                    fragmentClassName = GuidesFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = GuidesFragmentFactory
                )

            // This GuidesFragment instance gets itemId from getCode and reservationCode from
            // getId, so the same class opens with or without a selected item depending on the
            // route.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_destination) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_route_destination,
                    fragmentClassName = GuidesFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        GuidesFragment.newInstance(
                            itemId = extras.genericExtrasHandler.getCode(uri),
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // The destination guide reads id and type through getIdentifier and
            // getDepartingAirports, both with required set to false, plus reservationCode from
            // getId.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_destination_guide) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_route_destination_guide,
                    fragmentClassName = DestinationFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        DestinationFragment.newInstance(
                            id = extras.genericExtrasHandler.getIdentifier(
                                tdaIntentUri = uri,
                                required = false
                            ),
                            type = extras.genericExtrasHandler.getDepartingAirports(
                                tdaIntentUri = uri,
                                required = false
                            ),
                            reservationCode = extras.genericExtrasHandler.getId(
                                uri
                            )
                        )
                    }
                )

            // The SMS assistant falls back to tabAccount, not tabTrips. Its telephoneNumber and
            // faqMessage come from smsAssistantExtrasHandler, the latter through getAppId.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_sms_assistant) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_sms_assistant,
                    fragmentClassName = SmsAssistantFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabAccount,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        SmsAssistantFragment.newInstance(
                            telephoneNumber = extras.smsAssistantExtrasHandler.getPhoneNumber(
                                uri
                            ),
                            faqMessage = extras.smsAssistantExtrasHandler.getAppId(uri)
                        )
                    }
                )

            // The interim modal takes five positional arguments. The first three are type,
            // additional info and data from interimExtrasHandler, and the last two are app id and
            // payload type from genericExtrasHandler. The order must follow
            // InterimFragment.newInstance.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_interim) ->
                ModalFragment {
                    InterimFragment.newInstance(
                        extras.interimExtrasHandler.getType(uri),
                        extras.interimExtrasHandler.getAdditionalInfo(uri),
                        extras.interimExtrasHandler.getData(uri),
                        extras.genericExtrasHandler.getAppId(uri),
                        extras.genericExtrasHandler.getPayloadType(
                            uri
                        )
                    )
                }

            // Excursion results pass the whole parsed excursion extras, built by parseExtras, to
            // the list fragment, with a tabTrips fallback.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_excursions_results) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_excursions_results,
                    fragmentClassName = ExcursionsListFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ExcursionsListFragment.newInstance(
                            extras.excursionExtrasHandler.parseExtras(
                                uri
                            )
                        )
                    }
                )

            // This search-tab variant builds the same ExcursionsListFragment from the same extras,
            // and its descriptor records the excursions results identifier id. The only difference
            // from the trips version is its tabSearch fallback.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_excursions_results_search_tab) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_excursions_results,
                    fragmentClassName = ExcursionsListFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabSearch,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ExcursionsListFragment.newInstance(
                            extras.excursionExtrasHandler.parseExtras(
                                uri
                            )
                        )
                    }
                )

            // Details add itemId from getCode to the same parsed excursion extras that the list
            // receives.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_excursions_details) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_excursions_details,
                    fragmentClassName = ExcursionDetailsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ExcursionDetailsFragment.newInstance(
                            itemId = extras.genericExtrasHandler.getCode(
                                uri
                            ),
                            extras = extras.excursionExtrasHandler.parseExtras(
                                uri
                            )
                        )
                    }
                )

            // The local alias only shortens the calls. Nine of the ten arguments come from
            // excursionExtrasHandler, and bookingRef comes from genericExtrasHandler.getAppId. All
            // are read when the fragment is created, so a uri missing a key affects only that
            // argument.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_excursions_confirmation) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_excursions_confirmation,
                    fragmentClassName = ExcursionConfirmationFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        val excursionExtrasHandler: ExcursionExtrasHandler = extras.excursionExtrasHandler
                        ExcursionConfirmationFragment.newInstance(
                            bookingRef = extras.genericExtrasHandler.getAppId(uri),
                            action = excursionExtrasHandler.getAction(
                                uri
                            ),
                            result = excursionExtrasHandler.getResult(
                                uri
                            ),
                            clientRef = excursionExtrasHandler.getClientRef(
                                uri
                            ),
                            experienceId = excursionExtrasHandler.getExperienceId(
                                uri
                            ),
                            experienceTitle = excursionExtrasHandler.getExperienceTitle(
                                uri
                            ),
                            experienceDate = excursionExtrasHandler.getExperienceDate(
                                uri
                            ),
                            email = excursionExtrasHandler.getEmail(
                                uri
                            ),
                            provider = excursionExtrasHandler.getExperienceProvider(
                                uri
                            ),
                            orderUuid = excursionExtrasHandler.getOrderUuid(
                                uri
                            )
                        )
                    }
                )

            // The discount dialog's extras come from
            // excursionDiscountExtasHandler.parseDiscountExtras, a different handler from the
            // excursion flow screens.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_excursion_config_discount) ->
                ModalFragment {
                    ExcursionConfigDiscountDialogFragment.newInstance(
                        extras = extras.excursionDiscountExtasHandler.parseDiscountExtras(
                            uri
                        )
                    )
                }

            // Pickup receives the same parseExtras result as the other excursion flow screens.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_excursion_pickup) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_excursion_pickup,
                    fragmentClassName = ExcursionPickupFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ExcursionPickupFragment.newInstance(
                            extras.excursionExtrasHandler.parseExtras(
                                uri
                            )
                        )
                    }
                )

            // Unlike the other routes, these three values are read while createFragmentDescriptor
            // runs, not when the fragment is created. Missing values become an empty string or an
            // empty list. For example, a uri with an order id but no items gives items as
            // emptyList(). The tab is fixed to tabTrips, and the caller's section is ignored.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_excursion_booked_details) ->
                buildExcursionBookedDescriptor(
                    bottomNavigationSectionId = R.id.tabTrips,
                    orderUuid = extras.excursionExtrasHandler.getOrderUuid(
                        uri
                    ) ?: "",
                    excursionId = extras.excursionExtrasHandler.getExcursionId(
                        uri
                    ) ?: "",
                    items = extras.excursionExtrasHandler.getItems(uri) ?: emptyList()
                )

            // Cancellation reads the same three values lazily and passes them unchanged. Nulls
            // from the handler reach newInstance here, whereas the booked-details route replaces
            // them with defaults.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_excursion_booked_cancellation) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_excursion_booked_cancellation,
                    fragmentClassName = ExcursionBookedCancelFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ExcursionBookedCancelFragment.newInstance(
                            orderUuid = extras.excursionExtrasHandler.getOrderUuid(
                                uri
                            ),
                            excursionId = extras.excursionExtrasHandler.getExcursionId(
                                uri
                            ),
                            items = extras.excursionExtrasHandler.getItems(
                                uri
                            )
                        )
                    }
                )

            // The temporary confirmation screen takes exactly the same ten arguments as
            // ExcursionConfirmationFragment. A change to one argument list usually has to be
            // mirrored in the other.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_temp_excursions_confirmation) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_temp_excursions_confirmation,
                    fragmentClassName = TempExcursionConfirmationFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        val excursionExtrasHandler: ExcursionExtrasHandler = extras.excursionExtrasHandler
                        TempExcursionConfirmationFragment.newInstance(
                            bookingRef = extras.genericExtrasHandler.getAppId(uri),
                            action = excursionExtrasHandler.getAction(
                                uri
                            ),
                            result = excursionExtrasHandler.getResult(
                                uri
                            ),
                            clientRef = excursionExtrasHandler.getClientRef(
                                uri
                            ),
                            experienceId = excursionExtrasHandler.getExperienceId(
                                uri
                            ),
                            experienceTitle = excursionExtrasHandler.getExperienceTitle(
                                uri
                            ),
                            experienceDate = excursionExtrasHandler.getExperienceDate(
                                uri
                            ),
                            email = excursionExtrasHandler.getEmail(
                                uri
                            ),
                            provider = excursionExtrasHandler.getExperienceProvider(
                                uri
                            ),
                            orderUuid = excursionExtrasHandler.getOrderUuid(
                                uri
                            )
                        )
                    }
                )

            // The meltemex configuration, ticket selection and summary steps all receive the same
            // parsed excursion extras, so they share one uri format.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_meltemex_config) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_meltemex_config,
                    fragmentClassName = MeltemexConfigurationFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        MeltemexConfigurationFragment.newInstance(
                            extras.excursionExtrasHandler.parseExtras(
                                uri
                            )
                        )
                    }
                )

            // Ticket selection sits between configuration and summary in the meltemex steps, with
            // the same tab fallback and transitions.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_meltemex_ticket_selection) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_meltemex_ticket_selection,
                    fragmentClassName = MeltemexTicketsSelectionFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        MeltemexTicketsSelectionFragment.newInstance(
                            extras.excursionExtrasHandler.parseExtras(
                                uri
                            )
                        )
                    }
                )

            // The summary step passes canRepeatInStack as false, like the other meltemex steps.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_meltemex_summary) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_meltemex_summary,
                    fragmentClassName = MeltemexSummaryFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        MeltemexSummaryFragment.newInstance(
                            extras.excursionExtrasHandler.parseExtras(
                                uri
                            )
                        )
                    }
                )

            // The meltemex pax route shows ExcursionsCartDetailsFragment and parses its extras
            // with the cart-details handler, not the excursion handler used by the other meltemex
            // steps.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_meltemex_pax) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_meltemex_pax,
                    fragmentClassName = ExcursionsCartDetailsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ExcursionsCartDetailsFragment.newInstance(
                            extras.excursionsCartDetailsExtrasHandler.parseCartDetailsExtras(
                                uri
                            )
                        )
                    }
                )

            // The checklist overview uses an object initializer, so it does not read the checklist
            // extras that the screens below need.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_checklist) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_checklist,
                    fragmentClassName = ChecklistFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = ChecklistCreator
                )

            // Creating a checklist also needs no uri data, since no existing checklist is
            // involved.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_checklist_create) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_checklist_create,
                    fragmentClassName = ChecklistCreateFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = ChecklistCreateCreator
                )

            // Editing, and each of the item screens below, passes the result of
            // checklistExtrasHandler.getChecklistDetails, so all five expect the same uri layout.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_checklist_edit) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_checklist_edit,
                    fragmentClassName = ChecklistEditFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ChecklistEditFragment.newInstance(
                            extras.checklistExtrasHandler.getChecklistDetails(
                                uri
                            )
                        )
                    }
                )

            // Item creation receives the same checklist details as editing.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_checklist_item_create) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_checklist_item_create,
                    fragmentClassName = ChecklistItemCreateFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ChecklistItemCreateFragment.newInstance(
                            extras.checklistExtrasHandler.getChecklistDetails(
                                uri
                            )
                        )
                    }
                )

            // Item details share the getChecklistDetails parsing with the other checklist item
            // screens.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_checklist_item_details) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_checklist_item_details,
                    fragmentClassName = ChecklistItemDetailsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ChecklistItemDetailsFragment.newInstance(
                            extras.checklistExtrasHandler.getChecklistDetails(
                                uri
                            )
                        )
                    }
                )

            // The item update route opens ChecklistItemEditFragment with the same parsed details.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_checklist_item_update) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_checklist_item_update,
                    fragmentClassName = ChecklistItemEditFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ChecklistItemEditFragment.newInstance(
                            extras.checklistExtrasHandler.getChecklistDetails(
                                uri
                            )
                        )
                    }
                )

            // The items list is the last checklist route and is built the same way.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_checklist_items) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_checklist_items,
                    fragmentClassName = ChecklistItemsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ChecklistItemsFragment.newInstance(
                            extras.checklistExtrasHandler.getChecklistDetails(
                                uri
                            )
                        )
                    }
                )

            // The first argument uses the three-argument getDepartingAirports overload with false
            // and -1. The second comes from buildHolidayDetailsExtras, which the holiday
            // configuration route also uses. The caller's section is honoured with a tabSearch
            // fallback.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_details) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_holiday_details,
                    fragmentClassName = HolidayDetailsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabSearch,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        HolidayDetailsFragment.newInstance(
                            extras.genericExtrasHandler.getDepartingAirports(uri, false, -1),
                            extras.holidayDetailsExtrasHandler.buildHolidayDetailsExtras(
                                uri
                            )
                        )
                    }
                )

            // Location and map takes only packageId from getCode, falls back to tabSearch and
            // disables transitions.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_details_location_and_map) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_holiday_details_location_and_map,
                    fragmentClassName = LocationAndMapFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabSearch,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        LocationAndMapFragment.newInstance(
                            packageId = extras.genericExtrasHandler.getCode(
                                uri
                            )
                        )
                    }
                )

            // Facilities mirror location and map exactly, apart from the fragment class and
            // identifier id.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_details_facilities) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_holiday_details_facilities,
                    fragmentClassName = FacilitiesFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabSearch,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        FacilitiesFragment.newInstance(
                            packageId = extras.genericExtrasHandler.getCode(
                                uri
                            )
                        )
                    }
                )

            // The room type picker is a modal whose arguments come from
            // holidayDetailsExtrasHandler.buildRoomTypeExtras.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_details_room_type) ->
                ModalFragment {
                    HolidayDetailsRoomTypeDialogFragment.newInstance(
                        roomTypeExtras = extras.holidayDetailsExtrasHandler.buildRoomTypeExtras(
                            uri
                        )
                    )
                }

            // The style guide uses a tabTrips fallback and an object initializer.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_style_guide) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_style_guide,
                    fragmentClassName = StyleGuideFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = StyleGuideFactory
                )

            // This group route opens CustomerAccountAuthFactory, a different modal from the plain
            // login route near the top.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_group_customer_account_login) ->
                ModalFragment(CustomerAccountAuthFactory)

            // Holiday configuration
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabSearch,
                    fragmentIdentifierId = R.string.module_config_name_holiday_configuration,
                    fragmentClassName = HolidayConfigurationFragment::class.java.simpleName,
                    fragmentInitializer = {
                        HolidayConfigurationFragment.newInstance(
                            extras = extras.holidayDetailsExtrasHandler.buildHolidayDetailsExtras(
                                uri
                            )
                        )
                    }
                )

            // The configuration summary uses an object initializer, so it takes nothing from the
            // uri.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration_summary) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_name_holiday_configuration_summary,
                    fragmentClassName = HolidayConfigurationSummaryFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabSearch,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = HolidayConfigurationSummaryFactory
                )
            // The price breakdown is a modal with no uri arguments.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration_price_breakdown) ->
                ModalFragment(HolidayConfigurationPriceBreakdownFactory)
            // The room detail dialog maps holidayConfigExtrasHandler.getElement to
            // selectedPackageId and getRoomIndex to elementId.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration_room_detail) ->
                ModalFragment {
                    HolidayConfigurationRoomDetailDialogFragment.newInstance(
                        selectedPackageId = extras.holidayConfigExtrasHandler.getElement(uri),
                        elementId = extras.holidayConfigExtrasHandler.getRoomIndex(
                            uri
                        )
                    )
                }
            // The discount dialog receives only the caller value from getDiscountCaller.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration_discount) ->
                ModalFragment {
                    HolidayConfigDiscountDialogFragment.newInstance(
                        caller = extras.holidayConfigExtrasHandler.getDiscountCaller(uri)
                    )
                }
            // Board, rooms, seats, luggage, flight and transfers all pass
            // holidayConfigExtrasHandler.buildExtras, so they share one uri format.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration_board) ->
                ModalFragment {
                    HolidayConfigurationBoardDialogFragment.newInstance(
                        extras = extras.holidayConfigExtrasHandler.buildExtras(uri)
                    )
                }
            // The rooms dialog takes the same buildExtras result as the board dialog.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration_rooms) ->
                ModalFragment {
                    HolidayConfigurationRoomsDialogFragment.newInstance(
                        extras = extras.holidayConfigExtrasHandler.buildExtras(uri)
                    )
                }
            // The seats dialog follows the same pattern.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration_seats) ->
                ModalFragment {
                    HolidayConfigurationSeatsDialogFragment.newInstance(
                        extras = extras.holidayConfigExtrasHandler.buildExtras(uri)
                    )
                }
            // The luggage dialog follows the same pattern.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration_luggage) ->
                ModalFragment {
                    HolidayConfigurationLuggageDialogFragment.newInstance(
                        extras = extras.holidayConfigExtrasHandler.buildExtras(uri)
                    )
                }
            // The flight tabs dialog also takes buildExtras.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration_flight) ->
                ModalFragment {
                    HolidayConfigFlightTabsDialogFragment.newInstance(
                        extras = extras.holidayConfigExtrasHandler.buildExtras(uri)
                    )
                }
            // Transfers name their parameter extra, not extras. The value is the same buildExtras
            // result.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_name_holiday_configuration_transfers) ->
                ModalFragment {
                    HolidayConfigurationTransfersDialogFragment.newInstance(
                        extra = extras.holidayConfigExtrasHandler.buildExtras(uri)
                    )
                }
            // This is the third retrieve-booking route, using RetrieveBookingDialogFactory.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_retrieve_booking) ->
                ModalFragment(RetrieveBookingDialogFactory)

            // CustomerAccount
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_customer_account_mydetails) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabAccount,
                    fragmentIdentifierId = R.string.module_config_route_customer_account_mydetails,
                    fragmentClassName = ProfileFragment::class.java.simpleName,
                    isTransitionEnabled = true,
                    fragmentInitializer = ProfileFactory
                )
            // Editing profile details is modal, while the profile itself is a StandardFragment
            // fixed to tabAccount.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_customer_account_edit_mydetails) ->
                ModalFragment(EditProfileFactory)
            // This customer account password screen is fixed to tabAccount. The earlier
            // change-password route lets the caller's section win.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_customer_account_change_password) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabAccount,
                    fragmentIdentifierId = R.string.module_config_route_customer_account_change_password,
                    fragmentClassName = CustomerAccountChangePasswordFragment::class.java.simpleName,
                    isTransitionEnabled = true,
                    fragmentInitializer = CustomerAccountChangePasswordFactory
                )
            // TransferInfoFragment's date argument comes from getTransferId and its title from
            // getBookingId.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_transfer_information) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_transfer_information,
                    fragmentClassName = TransferInfoFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        TransferInfoFragment.newInstance(
                            date = extras.genericExtrasHandler.getTransferId(uri),
                            title = extras.genericExtrasHandler.getBookingId(uri)
                        )
                    }
                )
            // The complaints entry screen takes only the reservation code and uses transitions.
            // The later complaint steps turn transitions off.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_complaints) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_complaints,
                    fragmentClassName = ComplaintsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        ComplaintsFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )
            // Selectors, summary, uploads and submit each pass the reservation code plus
            // complaintsExtrasHandler.getExtras, so one uri format feeds all four steps.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_complaints_selectors) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_complaints_selectors,
                    fragmentClassName = ComplaintsSelectorsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        ComplaintsSelectorsFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri),
                            extras = extras.complaintsExtrasHandler.getExtras(
                                uri
                            )
                        )
                    }
                )

            // The summary step reads the same complaint extras as the selectors.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_complaints_summary) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_complaints_summary,
                    fragmentClassName = ComplaintsSummaryFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        ComplaintsSummaryFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri),
                            extras = extras.complaintsExtrasHandler.getExtras(
                                uri
                            )
                        )
                    }
                )

            // The uploads step reads the same complaint extras and disables transitions.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_complaints_uploads) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_complaints_uploads,
                    fragmentClassName = ComplaintsUploadsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        ComplaintsUploadsFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri),
                            extras = extras.complaintsExtrasHandler.getExtras(
                                uri
                            )
                        )
                    }
                )

            // The submit step is built like summary and uploads.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_complaints_submit) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_complaints_submit,
                    fragmentClassName = ComplaintsSubmitFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        ComplaintsSubmitFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri),
                            extras = extras.complaintsExtrasHandler.getExtras(
                                uri
                            )
                        )
                    }
                )

            // The submitted screen needs only the reservation code and no complaint extras.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_complaints_submitted) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_complaints_submitted,
                    fragmentClassName = ComplaintsSubmittedFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        ComplaintsSubmittedFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri)
                        )
                    }
                )

            // The destination content list reads its extras with
            // destinationsExtrasHandler.parseDestinationExtras, plus the reservation code.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_destination_content) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_route_destination_content,
                    fragmentClassName = DestinationsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = false,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        DestinationsFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri),
                            extras = extras.destinationsExtrasHandler.parseDestinationExtras(
                                uri
                            )
                        )
                    }
                )

            // One of the routes that pass canRepeatInStack = true, with flight details and the
            // emergency contact screen. Every other route built here sets it false or leaves it to
            // the StandardFragment default.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_route_destination_details) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_route_destination_details,
                    fragmentClassName = DestinationDetailsFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabTrips,
                    canRepeatInStack = true,
                    isTransitionEnabled = true,
                    fragmentInitializer = {
                        DestinationDetailsFragment.newInstance(
                            reservationCode = extras.genericExtrasHandler.getId(uri),
                            extras = extras.destinationDetailsExtrasHandler.parseDestinationDetailsExtras(
                                uri
                            )
                        )
                    }
                )

            // Another route with canRepeatInStack = true. It takes no uri data.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_group_customer_account_emergency_contact) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_group_customer_account_emergency_contact,
                    fragmentClassName = ProfileEmergencyContactFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabAccount,
                    canRepeatInStack = true,
                    isTransitionEnabled = true,
                    fragmentInitializer = ProfileEmergencyContactFactory
                )

            // Editing the emergency contact is a modal with no uri data.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_group_customer_account_edit_emergency_contact) ->
                ModalFragment(EditProfileEmergencyContactCreator)

            // The travel companion list uses an object initializer, a tabAccount fallback and no
            // transitions.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_travel_companion) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_travel_companion,
                    fragmentClassName = TravelCompanionFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabAccount,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = TravelCompanionCreator
                )
            // Adding a companion is modal and reads the companion from
            // travelCompanionExtrasHandler.getTravelCompanion. The manage screen below calls the
            // same method.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_add_travel_companion) ->
                ModalFragment {
                    AddTravelCompanionFragment.newInstance(
                        extras.travelCompanionExtrasHandler.getTravelCompanion(
                            uri
                        )
                    )
                }

            // The manage screen is a StandardFragment with a tabAccount fallback, fed by the same
            // getTravelCompanion parsing as the add modal.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_manage_travel_companion) ->
                buildStandardFragment(
                    bottomNavigationSectionId = bottomNavigationSectionId,
                    fragmentIdentifierId = R.string.module_config_manage_travel_companion,
                    fragmentClassName = ManageTravelCompanionFragment::class.java.simpleName,
                    defaultBottomNavSectionId = R.id.tabAccount,
                    canRepeatInStack = false,
                    isTransitionEnabled = false,
                    fragmentInitializer = {
                        ManageTravelCompanionFragment.newInstance(
                            extras.travelCompanionExtrasHandler.getTravelCompanion(
                                uri
                            )
                        )
                    }
                )

            // ONE_APP
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_one_app_country_selection) ->
                StandardFragment(
                    bottomNavigationTabId = R.id.tabHighlights,
                    fragmentIdentifierId = R.string.module_config_one_app_country_selection,
                    fragmentClassName = CountrySelectionFragment::class.java.simpleName,
                    isTransitionEnabled = true,
                    fragmentInitializer = CountrySelectionFragmentFactory
                )

            // The country menu is the last route before the fallback to null. It is a modal
            // without uri data.
            fragmentIdentifier == resolveFragmentIdentifier(R.string.module_config_one_app_country_menu) ->
                ModalFragment(CountryMenuDialogFactory)

            else -> null
        }?.apply { (this as? StandardFragment)?.intentDataString = intentData }
    }

    /**
     * Builds the booking list without any login or market check. The caller's section wins when
     * positive, and otherwise the given default applies. It records the trips tab root identifier
     * id, so the account route shares that id with the trips tab root.
     */
    private fun buildBookingListDescriptor(
        @IdRes bottomNavigationSectionId: Int?,
        @IdRes defaultBottomNavSectionId: Int
    ): FragmentDescriptor =
        StandardFragment(
            bottomNavigationTabId = resolveBottomNavSectionId(
                bottomNavigationSectionId = bottomNavigationSectionId,
                defaultBottomNavSectionId = defaultBottomNavSectionId
            ),
            fragmentIdentifierId = R.string.module_config_name_trips_tab_root,
            fragmentClassName = BookingListFragment::class.java.simpleName,
            fragmentInitializer = BookingListFragmentFactory
        )

    /**
     * The authentication launcher appears only when the user is logged out and either
     * marketResolver.isGermanyGroup() is true or the selected booking is anything other than
     * BookingType.Excursion. For example, a logged-out user outside the Germany group with an
     * excursion selected gets the booking list. The same user with another booking type selected
     * gets the launcher. A logged-in user always gets the booking list.
     */
    private fun buildTripsTabRootDescriptor(
        @IdRes bottomNavigationSectionId: Int,
        isBackNavigation: Boolean
    ): FragmentDescriptor = if (!authManager.isLoggedIn() &&
        (marketResolver.isGermanyGroup() ||
                selectedBookingPrefs.getSelectedBooking() != BookingType.Excursion)
    ) {
        // The launcher keeps the trips tab root identifier id, so both outcomes of this helper
        // register under the same route id.
        StandardFragment(
            bottomNavigationTabId = bottomNavigationSectionId,
            fragmentIdentifierId = R.string.module_config_name_trips_tab_root,
            fragmentClassName = AuthenticationLauncherFragment::class.java.simpleName,
            fragmentInitializer = AuthenticationLauncherCreator
        )
    } else {
        // isBackNavigation reaches BookingListCreator only in this branch. The launcher branch
        // does not use it.
        StandardFragment(
            bottomNavigationTabId = bottomNavigationSectionId,
            fragmentIdentifierId = R.string.module_config_name_trips_tab_root,
            fragmentClassName = BookingListFragment::class.java.simpleName,
            fragmentInitializer = BookingListCreator(isBackNavigation)
        )
    }

    /**
     * Used both for the module_config_name_bookholiday route and as the fallback in
     * resolveSearchPanel. It is fixed to tabSearch and passes no transition flag, unlike the tab
     * descriptors.
     */
    private fun buildBookHolidayFragment(): StandardFragment =
        StandardFragment(
            bottomNavigationTabId = R.id.tabSearch,
            fragmentIdentifierId = R.string.module_config_name_bookholiday,
            fragmentClassName = BookHolidayFragment::class.java.simpleName,
            fragmentInitializer = BookHolidayFactory
        )

    /**
     * Both arguments are read when the fragment is created. tabDeepLink comes from getIdentifier
     * with required set to false, and searchId from getIntentAction on the same trampoline uri.
     */
    private fun buildBookHolidayTabFragment(
        trampolineIntentData: Uri
    ): StandardFragment = StandardFragment(
        bottomNavigationTabId = R.id.tabSearch,
        fragmentIdentifierId = R.string.module_config_name_book_holiday_tab,
        fragmentClassName = BookHolidayTabFragment::class.java.simpleName,
        isTransitionEnabled = true,
        fragmentInitializer = {
            BookHolidayTabFragment.newInstance(
                tabDeepLink = extras.genericExtrasHandler.getIdentifier(
                    tdaIntentUri = trampolineIntentData,
                    required = false
                ),
                searchId = extras.holidaySearchExtrasHandler.getIntentAction(
                    trampolineIntentData
                )
            )
        }
    )

    /**
     * The descriptor records the book-holiday identifier id even though it shows
     * BookHolidayTabFragment. deepLink receives the raw identifier that was matched, and tabName
     * receives the promo code, which is null for every caller except excursion search.
     */
    private fun buildBookHolidayPromoFragment(
        fragmentIdentifier: String,
        promoCode: String? = null
    ): StandardFragment = StandardFragment(
        bottomNavigationTabId = R.id.tabSearch,
        fragmentIdentifierId = R.string.module_config_name_bookholiday,
        fragmentClassName = BookHolidayTabFragment::class.java.simpleName,
        isTransitionEnabled = true,
        fragmentInitializer = BookHolidayTabFactory(
            deepLink = fragmentIdentifier,
            tabName = promoCode
        )
    )

    /**
     * Centralizes the StandardFragment arguments that most routes share. It defaults
     * canRepeatInStack and isTransitionEnabled to false and the initializer to null. The tab
     * always comes from resolveBottomNavSectionId, so every route built here lets a positive
     * caller section override its default.
     */
    private fun buildStandardFragment(
        bottomNavigationSectionId: Int?,
        @IdRes defaultBottomNavSectionId: Int,
        @StringRes fragmentIdentifierId: Int,
        fragmentClassName: String,
        canRepeatInStack: Boolean = false,
        fragmentInitializer: (() -> Fragment)? = null,
        isTransitionEnabled: Boolean = false
    ): StandardFragment = StandardFragment(
        bottomNavigationTabId = resolveBottomNavSectionId(
            bottomNavigationSectionId = bottomNavigationSectionId,
            defaultBottomNavSectionId = defaultBottomNavSectionId
        ),
        fragmentIdentifierId = fragmentIdentifierId,
        fragmentClassName = fragmentClassName,
        canRepeatInStack = canRepeatInStack,
        isTransitionEnabled = isTransitionEnabled,
        fragmentInitializer = fragmentInitializer
    )

    /**
     * The supplier is invoked only when the gate is not met, so a logged-out user with isDeMt()
     * true never causes the search panel's extras or promo code to be read.
     */
    private fun resolveSearchPanel(
        searchPanelFragment: () -> StandardFragment
    ): StandardFragment = if (marketResolver.isDeMt() && !authManager.isLoggedIn()) {
        // In the gated case the descriptor does not depend on which search route was asked for.
        // All six search panels collapse to the same book-holiday screen.
        buildBookHolidayFragment()
    } else {
        // The supplier runs immediately here, so anything its builder reads happens during
        // createFragmentDescriptor.
        searchPanelFragment()
    }

    /**
     * Takes already-resolved values rather than the uri. ExcursionBookedCreator receives the
     * defaults chosen by the caller: an empty string for a missing id and an empty list for
     * missing items.
     */
    private fun buildExcursionBookedDescriptor(
        @IdRes bottomNavigationSectionId: Int,
        orderUuid: String,
        excursionId: String,
        items: List<String>
    ): StandardFragment = StandardFragment(
        bottomNavigationTabId = bottomNavigationSectionId,
        fragmentIdentifierId = R.string.module_config_name_excursion_booked_details,
        fragmentClassName = ExcursionBookedFragment::class.java.simpleName,
        isTransitionEnabled = true,
        fragmentInitializer = ExcursionBookedCreator(
            orderUuid = orderUuid,
            excursionId = excursionId,
            items = items
        )
    )

    /**
     * A route matches only when the identifier equals this text exactly, using Kotlin String
     * equality, which is case-sensitive. The lookup happens anew for every branch tested.
     */
    private fun resolveFragmentIdentifier(
        @StringRes fragmentIdentifierId: Int
    ): String = stringProvider.getString(fragmentIdentifierId)

    // Falls back to the default section when no positive section id is given
    private fun resolveBottomNavSectionId(
        bottomNavigationSectionId: Int?,
        @IdRes defaultBottomNavSectionId: Int
    ): Int = when {
        // A missing section means the caller had no preference, so the route's default tab is
        // used.
        bottomNavigationSectionId == null -> defaultBottomNavSectionId
        // Zero or negative ids are treated like null. For example, a caller passing 0 with a
        // default of tabTrips gets tabTrips, while a positive id is returned unchanged.
        bottomNavigationSectionId <= 0 -> defaultBottomNavSectionId
        else -> bottomNavigationSectionId
    }
}
