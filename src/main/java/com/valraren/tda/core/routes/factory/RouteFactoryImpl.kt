package com.valraren.tda.core.routes.factory

import android.content.Intent
import android.net.Uri
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.util.Pair
import app.core.system.providers.ContextProvider
import app.system.locale.LocaleProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.toUriOrNull
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras
import com.valraren.tda.components.auth.extras.CustomerAccountFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.BookedExcursionHandbackModel
import com.valraren.tda.components.holidayconfiguration.extras.HolidayConfigurationExtras
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.extras.models.RoomTypeExtras
import com.valraren.tda.components.interim.InterimType
import com.valraren.tda.components.search.recentsearches.extras.HolidaySearchResultExtras
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.core.navigation.IntentFactory
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactoryConstants.LaunchAction
import com.valraren.tda.core.routes.factory.RouteFactoryConstants.LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH
import com.valraren.tda.core.routes.factory.RouteFactoryConstants.LaunchAction.LAUNCH
import com.valraren.tda.core.routes.factory.RouteFactoryConstants.LaunchAction.LAUNCH_AND_CLEAR_STACK
import com.valraren.tda.core.routes.factory.RouteFactoryConstants.LaunchAction.LAUNCH_FOR_RESULT
import com.valraren.tda.core.routes.factory.RouteFactoryConstants.LaunchAction.POP_LAST_FRAGMENT_AND_LAUNCH
import com.valraren.tda.core.routes.factory.RouteFactoryUtils.appendQueryParams
import com.valraren.tda.core.routes.factory.RouteFactoryUtils.createUriBuilder
import com.valraren.tda.core.routes.factory.RouteFactoryUtils.createUriBuilderWithPath
import com.valraren.tda.core.routes.factory.RouteFactoryUtils.createViewIntent
import com.valraren.tda.core.routes.factory.RouteFactoryUtils.normalizeUrl
import com.valraren.tda.core.routes.factory.RouteFactoryUtils.startActivityForResultSafely
import com.valraren.tda.core.routes.factory.RouteFactoryUtils.startActivitySafely
import com.valraren.tda.core.routes.factory.RouteFactoryUtils.startNewTaskActivitySafely
import com.valraren.tda.core.routes.iab.Iab

/**
 * Factory implementation that constructs deep link URIs from the configured app scheme
 * and launches them as view intents.
 *
 * Uses [RouteExtrasMapper] for extras construction and [RouteFactoryUtils]
 * for Android intent launching.
 *
 * @property contextProvider Provides the context used for launching intents.
 * @property stringProvider Retrieves string resources and translations related to routing.
 * @property sharingUtils Sends plain e-mails.
 * @property localeProvider Locale used for lower-casing e-mail template keys.
 * @property routeExtrasMapper Maps extras objects to query params for the uri
 */
@Suppress("TooManyFunctions")
class RouteFactoryImpl(
    private val contextProvider: ContextProvider,
    private val stringProvider: StringProvider,
    private val sharingUtils: SharingUtils,
    private val localeProvider: LocaleProvider,
    private val routeExtrasMapper: RouteExtrasMapper
) : RouteFactory {

    /**
     * Current deep link Uri.
     */
    var currentUri: Uri? = null

    /**
     * When set, appended parameters are replaced by "flip_animation=true".
     */
    private var flipAnimation: Boolean = false

    /**
     * Uri.parse does not validate its input, so any text becomes currentUri.
     * launchByAction(LAUNCH) then starts it through launchWithFlags with every flag false and no
     * section id.
     */
    override fun launchTarget(target: String) {
        currentUri = Uri.parse(target)
        launchByAction(LAUNCH)
    }

    /**
     * Differs from launchTarget only in the action. POP_LAST_FRAGMENT_AND_LAUNCH reaches
     * launchWithFlags with popLastFragment true, so the intent carries pop_last_fragment=true and
     * the other two flags false.
     */
    override fun launchTargetAndPopLast(target: String) {
        currentUri = Uri.parse(target)
        launchByAction(POP_LAST_FRAGMENT_AND_LAUNCH)
    }

    /**
     * Returns the change-email route as text, in the form "<scheme>://<change email host>". As a
     * side effect it replaces currentUri, so a later launchWithFlags, launchAndClearStack or
     * launchForResult with no new uri in between would open this route.
     */
    override fun getCurrentTarget(): String? =
        createUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_change_email)
        )
            .build()
            .also {
                // The uri has to be stored here because currentUrlString reads currentUri and
                // ignores the value that the let passes down the chain.
                currentUri = it
            }
            .let { currentUrlString() }

    /**
     * Same steps as getCurrentTarget but with the change-password host. This method also leaves
     * its uri in currentUri.
     */
    override fun getDeepLinkTarget(): String? =
        createUriBuilder(
            stringProvider.getString(R.string.app_config_scheme),
            stringProvider.getString(R.string.module_config_name_change_password)
        )
            .build()
            .also {
                currentUri = it
            }
            .let { currentUrlString() }

    /**
     * This overload stores the uri in currentUri and goes through launchByAction, so the intent
     * gets the pop, clear-stack and keep-tab extras, all false. The two-argument launchUri touches
     * none of this.
     */
    override fun launchUri(uri: Uri) {
        currentUri = uri
        launchByAction(LAUNCH)
    }

    /**
     * Entry point for in-app browser links with no tab choice. The null section id reaches
     * launchIabWithSection, which may still route the link to e-mail instead of a screen.
     */
    override fun launchIab(iab: Iab) {
        launchIabWithSection(iab = iab, bottomNavigationSectionId = null)
    }

    /**
     * The url may first be rewritten by withServiceId. LAUNCH_FOR_RESULT makes launchByAction call
     * launchForResult with request code 1567 instead of the default -1. No navigation extras are
     * put on this intent.
     */
    override fun launchIabBrowser(iab: Iab) {
        currentUri = withServiceId(iab = iab).toUri()
        launchByAction(launchAction = LAUNCH_FOR_RESULT, requestCode = 1567)
    }

    /**
     * An app link goes to launchIab(iab), which opens the screen it names. Any other url, and the
     * in-app browser's own route, goes straight to launchIab(iab, null). This skips the e-mail
     * routing, the addAdobeId update and the normalizeUrl fallback that launchIab(iab) applies.
     */
    override fun launchIabPage(iab: Iab) {
        val uri = Uri.parse(iab.url)
        // A url without a scheme gives a null uri.scheme, which never equals the app scheme, so
        // such urls take the direct branch below.
        if (uri.scheme == stringProvider.getString(R.string.app_config_scheme)
            && uri.host != stringProvider.getString(R.string.module_config_name_inappbrowser)) return launchIab(iab)
        launchIab(
            iab = iab,
            bottomNavigationSectionId = null
        )
    }

    /**
     * Routing order after withServiceId: first the e-mail template case, then a plain e-mail, and
     * only otherwise a screen launch in the given bottom navigation section.
     */
    override fun launchIabWithSection(
        iab: Iab,
        @IdRes bottomNavigationSectionId: Int?
    ) {
        val iabUpdated = withServiceId(iab = iab)
        when {
            // This check comes before isEmailDeepLink because any url containing "emailfeedback"
            // also contains "email". If the two branches were swapped, feedback links that carry a
            // to parameter would be sent as plain e-mails.
            iabUpdated.url.contains("emailfeedback") -> {
                launchEmailTemplate(deepLink = iabUpdated.url)
            }

            // isEmailDeepLink needs both the substring "email" and a non-blank to parameter. A url
            // with only the substring falls through to the screen launch below.
            isEmailDeepLink(deepLink = iabUpdated.url) -> {
                launchEmail(deepLink = iabUpdated.url)
            }

            else -> {
                // This writes to the Iab object itself. When withServiceId returned the caller's
                // own instance, the caller's iab changes too. Elvis binds tighter than ||, so a
                // null analyticsTracker counts as false, and a flag that is already true stays
                // true.
                iabUpdated.addAdobeId =
                    iabUpdated.addAdobeId || iabUpdated.analyticsTracker?.isEnabled ?: false

                // A non-empty normalized url goes to launchIab, which launches through currentUri
                // with the section id and the other flags false. An empty result falls back to the
                // raw url as Uri.parse reads it, and in that case currentUri is left as it was.
                when (normalizeUrl(iabUpdated.url).isNotEmpty()) {
                    true -> launchIab(iab = iabUpdated, bottomNavigationSectionId = bottomNavigationSectionId)
                    else -> launchUri(
                        uri = Uri.parse(iabUpdated.url),
                        bottomNavigationSectionId = bottomNavigationSectionId
                    )
                }
            }
        }
    }

    /**
     * Starts the uri straight away in the given section. Only bottom_navigation_section_id is put
     * on the intent, and currentUri is not updated.
     */
    fun launchUri(uri: Uri, @IdRes bottomNavigationSectionId: Int?) {
        val intent = createViewIntent(uri = uri)
            .putSectionId(bottomNavigationSectionId = bottomNavigationSectionId)

        startActivitySafely(
            intent = intent,
            context = contextProvider.context
        )
    }

    /**
     * The caller picks the action. For example, LAUNCH_AND_CLEAR_STACK starts the home uri through
     * startNewTaskActivitySafely, while LAUNCH_FOR_RESULT would pass the default request code -1.
     */
    override fun launchHome(launchAction: LaunchAction) {
        currentUri = createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_home)
        )
            .build()
        launchByAction(launchAction)
    }

    /**
     * Like the other launchFragment one-liners, this opens "<scheme>://<host>", where the host is
     * the text of the given string resource. There is no query and the action is LAUNCH.
     */
    override fun launchSearch() =
        launchFragment(
            identifierId = R.string.module_config_name_flight_search_date_picker
        )

    override fun launchOpenSourceLicenses() =
        launchFragment(
            identifierId = R.string.module_config_account_open_source_licenses
        )

    override fun launchStyleGuide() =
        launchFragment(
            identifierId = R.string.module_config_style_guide
        )

    override fun launchBasket() =
        launchFragment(
            identifierId = R.string.module_config_route_customer_account_forgot_password
        )

    /**
     * A null extras object becomes an empty map, so the meltemex configuration route opens with no
     * query parameters at all.
     */
    override fun launchMeltemexConfiguration(extras: ExcursionsFragmentExtras?) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_meltemex_config,
            extras = extras?.let { routeExtrasMapper.excursionsParams(it) } ?: emptyMap()
        )

    /**
     * Maps are joined with +, which keeps the right-hand entry on a shared key. If both maps hold
     * the same key, the value from coordinatesParams is used.
     */
    override fun launchExcursions(excursionsFragmentExtras: ExcursionsFragmentExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_meltemex_summary,
            extras = routeExtrasMapper.excursionsParams(excursionsFragmentExtras) +
                    routeExtrasMapper.coordinatesParams(excursionsFragmentExtras.coordinates)
        )

    override fun launchExcursionItem(
        itemId: String?,
        extras: ExcursionsFragmentExtras
    ) {
        // Four maps are merged left to right, so bookingRef, item and coordinate entries override
        // any same-named key from excursionsParams. buildItemParams gets null as its first
        // argument here, so only the item id is passed.
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_excursions_details,
            extras = routeExtrasMapper.excursionsParams(extras) +
                    routeExtrasMapper.bookingRefParams(extras.bookingRef) +
                    routeExtrasMapper.buildItemParams(null, itemId) +
                    routeExtrasMapper.coordinatesParams(extras.coordinates)
        )
    }

    override fun launchExcursionOrder(
        orderUuid: String,
        excursionId: String,
        items: List<String>
    ) {
        // Builds a new ExcursionsFragmentExtras from the three arguments, leaving every other
        // property at its default. It is mapped through the same excursionsParams as the other
        // excursion routes.
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_excursion_booked_cancellation,
            extras = routeExtrasMapper.excursionsParams(
                ExcursionsFragmentExtras(
                    excursionId = excursionId,
                    orderUuid = orderUuid,
                    items = items
                )
            )
        )
    }

    override fun launchExcursionsSearch(excursionsFragmentExtras: ExcursionsFragmentExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_excursions_results,
            extras = routeExtrasMapper.excursionsParams(excursionsFragmentExtras) +
                    routeExtrasMapper.coordinatesParams(excursionsFragmentExtras.coordinates)
        )

    override fun launchExcursionsOverview(excursionsFragmentExtras: ExcursionsFragmentExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_meltemex_ticket_selection,
            extras = routeExtrasMapper.excursionsParams(excursionsFragmentExtras) +
                    routeExtrasMapper.coordinatesParams(excursionsFragmentExtras.coordinates)
        )

    /**
     * Each appendParameters call adds one pair. While flipAnimation is set, each call adds the
     * flip_animation flag instead of its pair. The finished uri is launched with
     * clear_stack_for_destination_tab=true.
     */
    override fun launchBookedExcursion(bookedExcursionHandbackModel: BookedExcursionHandbackModel) {
        createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_excursions_confirmation)
        )
            .let { appendParameters(it, Pair("bookingRef", bookedExcursionHandbackModel.reference)) }
            .let { appendParameters(it, Pair("action", bookedExcursionHandbackModel.action)) }
            .let { appendParameters(it, Pair("result", bookedExcursionHandbackModel.result)) }
            .let { appendParameters(it, Pair("client_ref", bookedExcursionHandbackModel.clientReference)) }
            .let { appendParameters(it, Pair("experience_id", bookedExcursionHandbackModel.experienceId)) }
            .let { appendParameters(it, Pair("experience_date", bookedExcursionHandbackModel.experienceDate)) }
            .let { appendParameters(it, Pair("experience_title", bookedExcursionHandbackModel.experienceTitle)) }
            .let { appendParameters(it, Pair("email", bookedExcursionHandbackModel.email)) }
            .let { appendParameters(it, Pair("experience_provider", bookedExcursionHandbackModel.experienceProvider)) }
            .let { appendParameters(it, Pair("orderUuid", bookedExcursionHandbackModel.orderUUID)) }
            .build()
            .also {
                // Storing the built uri is what lets launchByAction find it, because
                // launchWithFlags reads currentUri instead of taking a uri argument.
                currentUri = it
            }
            .also {
                launchByAction(CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH)
            }
    }

    /**
     * The six holiday configuration launchers share holidayConfigParams and differ only in the
     * host string resource. Each one opens through launchFragmentWithExtras with pop_last_fragment
     * false.
     */
    override fun launchHolidayConfiguration(extras: HolidayConfigurationExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_configuration_rooms,
            extras = routeExtrasMapper.holidayConfigParams(extras)
        )

    override fun launchHolidayConfigurationDefault(extras: HolidayConfigurationExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_configuration_seats,
            extras = routeExtrasMapper.holidayConfigParams(extras)
        )

    override fun launchHolidayConfigurationEdit(extras: HolidayConfigurationExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_configuration_board,
            extras = routeExtrasMapper.holidayConfigParams(extras)
        )

    override fun launchHolidayConfigurationPreview(extras: HolidayConfigurationExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_configuration_transfers,
            extras = routeExtrasMapper.holidayConfigParams(extras)
        )

    override fun launchHolidayConfigurationReview(extras: HolidayConfigurationExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_configuration_luggage,
            extras = routeExtrasMapper.holidayConfigParams(extras)
        )

    override fun launchHolidayConfigurationSummary(extras: HolidayConfigurationExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_configuration_flight,
            extras = routeExtrasMapper.holidayConfigParams(extras)
        )

    /**
     * The add and manage travel companion routes receive the same map from travelCompanionParams;
     * only the host differs.
     */
    override fun launchTravelCompanion(extras: TravelCompanionExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_add_travel_companion,
            extras = routeExtrasMapper.travelCompanionParams(extras)
        )

    override fun launchTravelCompanionEdit(extras: TravelCompanionExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_manage_travel_companion,
            extras = routeExtrasMapper.travelCompanionParams(extras)
        )

    /**
     * The element id and room index go to holidayConfigElementParams as given. The room index is a
     * String here, so it is written to the query as text without any number handling.
     */
    override fun launchRoomElement(elementId: String, roomIndex: String) {
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_configuration_room_detail,
            extras = routeExtrasMapper.holidayConfigElementParams(elementId, roomIndex)
        )
    }

    /**
     * The type is passed as the first argument of buildItemParams with a null id. This is the
     * reverse of launchPackageBooking and launchPackageDetails, which pass only an id.
     */
    override fun launchTypeList(type: Int) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_filters,
            extras = routeExtrasMapper.buildItemParams(type, null)
        )

    override fun launchCallOrFaq(phoneNumber: String, faqMessage: String) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_sms_assistant,
            extras = routeExtrasMapper.smsAssistantParams(phoneNumber, faqMessage)
        )

    override fun launchItem(itemType: Int, itemId: String?) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_trips_hotel_details,
            extras = routeExtrasMapper.buildItemParams(itemType, itemId)
        )

    /**
     * Item and reservation parameters are merged, and on a shared key the reservation entry wins.
     */
    override fun launchItemWithReservation(
        itemType: Int,
        itemId: String?,
        reservationCode: String?
    ) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_trips_product_details,
            extras = routeExtrasMapper.buildItemParams(itemType, itemId) +
                    routeExtrasMapper.reservationCodeParams(reservationCode)
        )

    override fun launchMyTrips() =
        launchFragment(
            identifierId = R.string.module_config_name_holiday_configuration_summary
        )

    /**
     * launchFragmentWithExtras with no extras passes null to the mapper. Unlike launchFragment,
     * the resulting intent carries only pop_last_fragment=false.
     */
    override fun launchCalendar() =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_route_customer_account_booking_migration
        )

    /**
     * Both shortlist launchers open the same host and differ only in the ShortlistType.
     * launchExcursionShortlist always passes showTabs false.
     */
    override fun launchHolidayShortlist(showTabs: Boolean) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_shortlist,
            extras = routeExtrasMapper.shortlistParams(ShortlistType.Holidays, showTabs)
        )

    override fun launchExcursionShortlist() =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_shortlist,
            extras = routeExtrasMapper.shortlistParams(ShortlistType.Excursions, false)
        )

    override fun launchHelpCentre() =
        launchFragment(
            identifierId = R.string.module_config_account_report_issue
        )

    override fun launchHelp() =
        launchFragment(
            identifierId = R.string.module_config_search_airport_picker
        )

    /**
     * CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH makes launchWithFlags put
     * clear_stack_for_destination_tab=true, with keep_currently_selected_tab and pop_last_fragment
     * false.
     */
    override fun launchFaq() =
        launchFragment(
            identifierId = R.string.module_config_name_trips_tab_root,
            launchAction = LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH

        )

    override fun launchTermsAndConditions() =
        launchFragment(
            identifierId = R.string.module_config_search_date_picker
        )

    override fun launchPrivacyPolicy() =
        launchFragment(
            identifierId = R.string.module_config_booking_trip_dashboard,
            launchAction = LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH
        )

    /**
     * The interim route is opened with InterimType.HELPLOGIN mapped through interimParams. No
     * other parameter is added.
     */
    override fun launchLanguage() =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_interim,
            extras = routeExtrasMapper.interimParams(InterimType.HELPLOGIN)
        )

    override fun launchSettingsPage() =
        launchFragment(
            identifierId = R.string.module_config_excursion_search_destination_picker
        )

    override fun launchSettings() =
        launchFragment(
            identifierId = R.string.module_config_excursion_search_date_picker
        )

    override fun launchLogout() =
        launchFragment(
            identifierId = R.string.module_config_name_preferences
        )

    /**
     * Both flags are set here: keepCurrentlySelectedTab gives keep_currently_selected_tab=true,
     * and POP_LAST_FRAGMENT_AND_LAUNCH gives pop_last_fragment=true.
     */
    override fun launchWishlist() =
        launchFragment(
            identifierId = R.string.module_config_name_checklist,
            keepCurrentlySelectedTab = true,
            launchAction = LaunchAction.POP_LAST_FRAGMENT_AND_LAUNCH
        )

    override fun launchFlights() =
        launchFragment(
            identifierId = R.string.module_config_group_customer_account_login
        )

    override fun launchVisa() =
        launchFragment(
            identifierId = R.string.module_config_name_flight_search_passengers
        )

    override fun launchInsurance() =
        launchFragment(
            identifierId = R.string.module_config_route_customer_account_register
        )

    override fun launchTickets() =
        launchFragment(
            identifierId = R.string.module_config_search_where_to_picker
        )

    override fun launchPaymentMethods() =
        launchFragment(
            identifierId = R.string.module_config_one_app_country_menu
        )

    override fun launchCruise() =
        launchFragment(
            identifierId = R.string.module_config_route_customer_account_recover_account
        )

    override fun launchItemType(itemType: Int) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_flight_search_from_to,
            extras = routeExtrasMapper.buildItemParams(itemType, null)
        )

    /**
     * Only keep_currently_selected_tab is true. The action stays LAUNCH, so no fragment is popped
     * and no stack is cleared.
     */
    override fun launchSupport() =
        launchFragment(
            identifierId = R.string.module_config_name_checklist_create,
            keepCurrentlySelectedTab = true
        )

    /**
     * The item id here is the text of module_config_name_excursion_search, so the book holiday tab
     * receives a module name through buildItemParams. launchSearchForm does the same with the
     * holiday search name.
     */
    override fun launchNotifications() =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_book_holiday_tab,
            extras = routeExtrasMapper.buildItemParams(
                null,
                stringProvider.getString(R.string.module_config_name_excursion_search)
            )
        )

    /**
     * The resource id is passed positionally with no extras, so the intent carries only
     * pop_last_fragment=false.
     */
    override fun launchNotificationsList() =
        launchFragmentWithExtras(R.string.module_config_name_retrieve_booking)

    /**
     * Same host as launchNotifications and launchSearchForm, but with no query and with
     * clear_stack_for_destination_tab=true.
     */
    override fun launchMap() =
        launchFragment(
            identifierId = R.string.module_config_name_book_holiday_tab,
            launchAction = LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH
        )

    override fun launchSearchForm() =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_book_holiday_tab,
            extras = routeExtrasMapper.buildItemParams(
                null,
                stringProvider.getString(R.string.module_config_name_holiday_search)
            )
        )

    /**
     * deepLinkParams(false) is merged last, so its entries override same-named keys from
     * holidaySearchResultParams. launchHolidaySearchResultsList differs only in the host.
     */
    override fun launchHolidaySearchResults(extras: HolidaySearchResultExtras, searchType: Int) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_result,
            extras = routeExtrasMapper.holidaySearchResultParams(extras, searchType) +
                routeExtrasMapper.deepLinkParams(false)
        )

    override fun launchHolidaySearchResultsList(extras: HolidaySearchResultExtras, searchType: Int) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_result_map,
            extras = routeExtrasMapper.holidaySearchResultParams(extras, searchType) +
                routeExtrasMapper.deepLinkParams(false)
        )

    /**
     * The room type parameters come from extras.roomTypeExtras and are merged after the details
     * parameters, so they win on a shared key.
     */
    override fun launchHolidayDetails(extras: HolidayDetailsExtras, searchType: Int) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_details,
            extras = routeExtrasMapper.holidayDetailsParams(extras, searchType) +
                routeExtrasMapper.roomTypeParams(extras.roomTypeExtras)
        )

    override fun launchPackageBooking(packageId: String) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_details_facilities,
            extras = routeExtrasMapper.buildItemParams(null, packageId)
        )

    override fun launchPackageDetails(packageId: String) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_details_location_and_map,
            extras = routeExtrasMapper.buildItemParams(null, packageId)
        )

    override fun launchRoomTypeDetails(roomTypeExtras: RoomTypeExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_details_room_type,
            extras = routeExtrasMapper.roomTypeParams(roomTypeExtras)
        )

    /**
     * LAUNCH_AND_CLEAR_STACK goes to launchAndClearStack, which uses startNewTaskActivitySafely
     * and adds none of the navigation extras.
     */
    override fun launchSavedCards() =
        launchFragment(
            identifierId = R.string.module_config_one_app_country_selection,
            launchAction = LaunchAction.LAUNCH_AND_CLEAR_STACK
        )

    override fun launchOffers() =
        launchFragment(
            identifierId = R.string.module_config_route_customer_account_edit_mydetails
        )

    override fun launchGuides() =
        launchFragment(
            identifierId = R.string.module_config_name_holiday_configuration_price_breakdown
        )

    override fun launchDiscounts(discountCaller: String) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_holiday_configuration_discount,
            extras = routeExtrasMapper.discountParams(discountCaller)
        )

    /**
     * The four checklist launchers build the same map from one Long through checklistParams and
     * differ only in the host. The item variants pass an item id to that same builder.
     */
    override fun launchChecklist(checklistId: Long) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_checklist_item_create,
            extras = routeExtrasMapper.checklistParams(checklistId)
        )

    override fun launchChecklistDetails(checklistId: Long) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_checklist_edit,
            extras = routeExtrasMapper.checklistParams(checklistId)
        )

    override fun launchChecklistItem(checklistItemId: Long) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_checklist_item_details,
            extras = routeExtrasMapper.checklistParams(checklistItemId)
        )

    override fun launchChecklistItemDetails(checklistItemId: Long) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_checklist_item_update,
            extras = routeExtrasMapper.checklistParams(checklistItemId)
        )

    /**
     * clearLast is forwarded as popLastFragment, so the intent carries pop_last_fragment with the
     * same value.
     */
    override fun launchChecklistClearing(checklistId: Long, clearLast: Boolean) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_checklist_items,
            extras = routeExtrasMapper.checklistParams(checklistId),
            popLastFragment = clearLast
        )

    /**
     * cartid may be null. Whether a parameter is written for null is up to cartIdParams.
     */
    override fun launchCart(cartid: String?) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_excursion_config_discount,
            extras = routeExtrasMapper.cartIdParams(cartid)
        )

    override fun launchCartPayment(cartId: String, totalPrice: String) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_meltemex_pax,
            extras = routeExtrasMapper.cartPriceParams(cartId, totalPrice)
        )

    /**
     * No route is built here. It creates an IntentFactory on the current context and calls
     * openLanguagePicker, leaving currentUri unchanged.
     */
    override fun launchCartEmpty() {
        IntentFactory(contextProvider.context).openLanguagePicker()
    }

    /**
     * The extras map is passed positionally as the second argument of launchFragmentWithExtras.
     */
    override fun launchCalendarEvent(date: String?, title: String?) {
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_transfer_information,
            routeExtrasMapper.transferParams(date, title)
        )
    }

    override fun launchProfile() =
        launchFragment(
            identifierId = R.string.module_config_name_login
        )

    /**
     * popLastFragment comes from the caller, and the reservation entries override item entries on
     * a shared key.
     */
    override fun launchDestinationDetails(
        itemType: Int,
        itemId: String?,
        popLastFragment: Boolean,
        reservationCode: String?
    ) {
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_route_destination_guide,
            extras = routeExtrasMapper.buildItemParams(itemType, itemId) +
                    routeExtrasMapper.reservationCodeParams(reservationCode),
            popLastFragment = popLastFragment
        )
    }

    override fun launchItemDetails(
        itemType: Int,
        itemId: String?,
        reservationCode: String?
    ) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_important_information_details,
            extras = routeExtrasMapper.buildItemParams(itemType, itemId) +
                    routeExtrasMapper.reservationCodeParams(reservationCode)
        )

    /**
     * Same parameter merge as launchItemDetails, plus a caller-chosen pop_last_fragment value.
     */
    override fun launchAncillaryDetails(
        itemType: Int,
        itemId: String?,
        reservationCode: String?,
        popLastFragment: Boolean
    ) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_my_cyrovia_details,
            extras = routeExtrasMapper.buildItemParams(itemType, itemId) +
                    routeExtrasMapper.reservationCodeParams(reservationCode),
            popLastFragment = popLastFragment
        )

    override fun launchReservation(reservationCode: String?) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_mobile_boarding_pass,
            extras = routeExtrasMapper.reservationCodeParams(reservationCode)
        )

    /**
     * The boarding pass parameters and the optional reservation code are merged, with reservation
     * entries last.
     */
    override fun launchFlightDetails(
        itemId: String,
        flightNumber: String,
        passengerName: String,
        reservationCode: String?
    ) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_name_mobile_boarding_pass_detail,
            extras = routeExtrasMapper.boardingPassParams(itemId, flightNumber, passengerName) +
                    routeExtrasMapper.reservationCodeParams(reservationCode)
        )

    override fun launchPassengerCommand(paxId: String, cmdId: String, bookingId: String) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_trips_hotel_check_in_pax_form,
            extras = routeExtrasMapper.paxParams(paxId, cmdId, bookingId)
        )

    override fun launchCustomerAccount(extras: CustomerAccountFragmentExtras) =
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_route_customer_account_email_verification,
            extras = routeExtrasMapper.customerAccountParams(extras)
        )

    override fun launchAccount() {
        launchFragment(
            identifierId = R.string.module_config_group_customer_account_edit_emergency_contact
        )
    }

    /**
     * launchContactUsAndClearLast and launchReservationDetails open the same contacts host with
     * the same params. Only the first sets pop_last_fragment=true.
     */
    override fun launchContactUsAndClearLast(reservationCode: String?) =
        launchFragmentWithExtras(
            R.string.module_config_name_contacts,
            extras = routeExtrasMapper.reservationCodeParams(reservationCode),
            popLastFragment = true
        )

    override fun launchReservationDetails(reservationCode: String?) =
        launchFragmentWithExtras(
            R.string.module_config_name_contacts,
            extras = routeExtrasMapper.reservationCodeParams(reservationCode)
        )

    override fun launchDashboard() =
        launchFragment(identifierId = R.string.module_config_search_passengers_picker)

    /**
     * Launches the current deep link according to the given launch action.
     *
     * @param launchAction How the current deep link is launched.
     * @param keepCurrentlySelectedTab Passed on as the "keep_currently_selected_tab" extra.
     * @param requestCode Request code used for [LaunchAction.LAUNCH_FOR_RESULT].
     */
    fun launchByAction(
        launchAction: LaunchAction = LAUNCH,
        keepCurrentlySelectedTab: Boolean = false,
        requestCode: Int = -1
    ) {
        // Each action maps to one launcher. LAUNCH, POP_LAST_FRAGMENT_AND_LAUNCH and
        // CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH use launchWithFlags with at most one flag
        // switched on. keepCurrentlySelectedTab is honoured only by those three, and requestCode
        // only by LAUNCH_FOR_RESULT. None of these branches passes a destinationTabId, so it stays
        // null.
        when (launchAction) {
            LAUNCH ->
                launchWithFlags(
                    keepCurrentlySelectedTab = keepCurrentlySelectedTab
                )

            LAUNCH_AND_CLEAR_STACK ->
                launchAndClearStack()

            LAUNCH_FOR_RESULT ->
                launchForResult(requestCode = requestCode)

            POP_LAST_FRAGMENT_AND_LAUNCH ->
                launchWithFlags(
                    keepCurrentlySelectedTab = keepCurrentlySelectedTab,
                    popLastFragment = true
                )

            CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH ->
                launchWithFlags(
                    keepCurrentlySelectedTab = keepCurrentlySelectedTab,
                    clearStackForDestinationTab = true
                )
        }
    }

    /**
     * Builds the bare route and hands it to launchByAction. Unlike launchFragmentWithExtras, this
     * honours both launchAction and keepCurrentlySelectedTab.
     */
    fun launchFragment(
        @StringRes identifierId: Int,
        keepCurrentlySelectedTab: Boolean = false,
        launchAction: LaunchAction = LAUNCH
    ) {
        val deepLink = createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(identifierId)
        )
            .build()

        // This must happen before launchByAction, because every launcher it calls reads currentUri
        // instead of taking the uri as an argument.
        currentUri = deepLink

        launchByAction(
            launchAction = launchAction,
            keepCurrentlySelectedTab = keepCurrentlySelectedTab
        )
    }

    /**
     * Bypasses launchByAction. It stores the uri with the extras as its query and starts its own
     * intent, which carries only pop_last_fragment. keep_currently_selected_tab,
     * clear_stack_for_destination_tab and bottom_navigation_section_id are never put on it.
     */
    fun launchFragmentWithExtras(
        @StringRes fragmentIdentifierId: Int,
        extras: Map<String, String?>? = null,
        popLastFragment: Boolean = false
    ) {
        // The extras are written by the mapper's appendQueryParams, not by appendParameters, so
        // flipAnimation never replaces them.
        currentUri = createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(fragmentIdentifierId)
        )
            .apply { routeExtrasMapper.appendQueryParams(extras, this) }
            .build()

        // currentUri was just assigned a non-null uri, so the let body always runs on this path.
        currentUri?.let { uri ->
            createViewIntent(uri = uri)
                .apply { putExtra("pop_last_fragment", popLastFragment) }
                .also { intent ->
                    startActivitySafely(intent, contextProvider.context)
                }
        }
    }

    /**
     * Launches the current deep link, passing the navigation flags as intent extras.
     * @param destinationTabId Bottom navigation section id put into the intent.
     * @param keepCurrentlySelectedTab Passed on as the "keep_currently_selected_tab" extra.
     * @param popLastFragment Passed on as the "pop_last_fragment" extra.
     * @param clearStackForDestinationTab Passed on as the "clear_stack_for_destination_tab" extra.
     */
    fun launchWithFlags(
        @IdRes destinationTabId: Int? = null,
        keepCurrentlySelectedTab: Boolean = false,
        popLastFragment: Boolean = false,
        clearStackForDestinationTab: Boolean = false
    ) {
        // If currentUri is null, nothing is started and no error is raised. The extra keys are
        // string literals; "pop_last_fragment" also appears in launchFragmentWithExtras, so
        // renaming it means changing both places.
        currentUri?.let { uri ->
            createViewIntent(uri = uri)
                .putSectionId(bottomNavigationSectionId = destinationTabId)
                .putExtra("pop_last_fragment", popLastFragment)
                .putExtra("clear_stack_for_destination_tab", clearStackForDestinationTab)
                .putExtra("keep_currently_selected_tab", keepCurrentlySelectedTab)
                .also { intent ->
                    startActivitySafely(intent = intent, context = contextProvider.context)
                }
        }
    }

    /**
     * Hands the bare view intent to startNewTaskActivitySafely without any navigation extras. Like
     * the other launchers, it does nothing when currentUri is null.
     */
    fun launchAndClearStack() {
        currentUri?.let { uri ->
            startNewTaskActivitySafely(
                intent = createViewIntent(uri = uri),
                context = contextProvider.context
            )
        }
    }

    /**
     * When this is reached through launchByAction, requestCode is -1 unless the caller passed one.
     * launchIabBrowser passes 1567.
     */
    fun launchForResult(requestCode: Int) {
        currentUri?.let {
            startActivityForResultSafely(
                intent = createViewIntent(uri = it),
                context = contextProvider.context,
                requestCode = requestCode
            )
        }
    }

    /**
     * Launches the resolved IAB uri in the given bottom navigation section.
     */
    fun launchIab(iab: Iab, @IdRes bottomNavigationSectionId: Int?) {
        // withServiceId may redirect a search link to the book holiday tab. The section id goes on
        // the intent through launchWithFlags, and the other flags stay false.
        currentUri = withServiceId(iab = iab).toUri()
        launchWithFlags(destinationTabId = bottomNavigationSectionId)
    }

    /**
     * On the launchIabWithSection path, isEmailDeepLink has already required a non-blank to value.
     * subject and body may be missing, and are passed on as getQueryParam returns them.
     */
    fun launchEmail(deepLink: String) {
        val emailUri = Uri.parse(deepLink)
        val to = RouteFactoryUtils.getQueryParam(emailUri, "to")
        val subject = RouteFactoryUtils.getQueryParam(emailUri, "subject")
        val body = RouteFactoryUtils.getQueryParam(emailUri, "body")
        sharingUtils.sendPlainEmail(to, subject, body)
    }

    /**
     * For example, template=Welcome with a non-empty email parameter looks up the translations
     * "welcome_subject" and "welcome_body", lowercased with the current locale. If either
     * parameter is missing or empty, nothing is sent and no fallback is tried.
     */
    fun launchEmailTemplate(deepLink: String) {
        val emailUri = Uri.parse(deepLink)
        val template = emailUri.getQueryParameter("template")
        val to = emailUri.getQueryParameter("email")
        if (!template.isNullOrEmpty() && !to.isNullOrEmpty()) {
            val subject = stringProvider.getTranslation("${template.lowercase(localeProvider.getLocale())}_subject")
            val body = stringProvider.getTranslation("${template.lowercase(localeProvider.getLocale())}_body")
            IntentFactory(contextProvider.context).sendEmail(to, subject, body)
        }
    }

    /**
     * Resolves the messages deep link with the GARDA_ID and BOOKING_REF params, the optional
     * [deepLinkSource] and the query parameters of [originalTarget].
     */
    override fun resolveDeepLink(
        bookingReference: String?,
        reservationCode: String?,
        originalTarget: String?,
        deepLinkSource: String?
    ): String? {
        // Parameters are appended in this order: GARDA_ID and BOOKING_REF (or only the flip flag),
        // then deepLinkSource, then every parameter of originalTarget. A name that is already
        // present is appended again, and getQueryParameter on the result returns the first
        // occurrence.
        currentUri = createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_messages)
        )
            .let {
                appendParameters(
                    it,
                    Pair("GARDA_ID", bookingReference),
                    Pair("BOOKING_REF", reservationCode)
                )
            }
            .apply {
                if (!deepLinkSource.isNullOrEmpty()) {
                    appendQueryParameter("deepLinkSource", deepLinkSource)
                }
            }
            .apply {
                // A null originalTarget, or one that toUriOrNull cannot turn into a uri, adds
                // nothing. parseQueryParameters passes on only the first value of each name.
                originalTarget
                    ?.toUriOrNull()
                    ?.parseQueryParameters()
                    ?.forEach { pair ->
                        appendQueryParameter(pair.first, pair.second)
                    }
            }
            .build()

        // Returns the text of the uri just built; the route is not launched here.
        return currentUrlString()
    }

    /**
     * Resolves the checklist link with booking reference and reservation code parameters.
     */
    override fun resolveBookingLink(bookingReservationCode: String, bookingReference: String): String? {
        // bookingReference is written as GARDA_ID and bookingReservationCode as BOOKING_REF, the
        // same mapping as resolveDeepLink. Both pass through appendParameters, so flipAnimation
        // can replace them.
        currentUri = createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_checklist)
        )
            .let {
                appendParameters(
                    it,
                    Pair("GARDA_ID", bookingReference),
                    Pair("BOOKING_REF", bookingReservationCode)
                )
            }
            .build()

        return currentUrlString()
    }

    /**
     * Launches the my-cyrovia screen, passing booking reference and reservation code data.
     */
    override fun launchBookingDetails(
        bookingReference: String?,
        reservationCode: String?
    ) {
        currentUri = createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_my_cyrovia)
        )
            .let {
                appendParameters(
                    it,
                    Pair("GARDA_ID", bookingReference),
                    Pair("BOOKING_REF", reservationCode)
                )
            }
            .build()
        // The positional true is keepCurrentlySelectedTab, so the intent carries
        // keep_currently_selected_tab=true and the other flags false.
        launchByAction(LAUNCH, true)
    }

    /**
     * Launches the account bookings list.
     */
    override fun launchAccountBookings(slideBottom: Boolean) {
        // The flag takes the value of slideBottom, so a later call with slideBottom false clears
        // it again. This uri is built from a path with no query, so the flag only shows up in
        // later appendParameters calls.
        flipAnimation = slideBottom
        currentUri = createUriBuilderWithPath(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_account),
            path = stringProvider.getString(R.string.module_config_route_bookings_list)
        ).build()
        // Clears the destination tab stack and keeps the selected tab. Both flags are true on the
        // intent.
        launchByAction(LaunchAction.CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH, true)
    }

    /**
     * Launches the account booking summaries.
     */
    override fun launchBookingSummaries(slideBottom: Boolean) {
        // Same rule as in launchAccountBookings: flipAnimation takes the value of slideBottom and
        // applies to later appendParameters calls until the next such call.
        flipAnimation = slideBottom
        currentUri = createUriBuilderWithPath(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_account),
            path = stringProvider.getString(R.string.module_config_route_booking_summaries)
        ).build()
        // Only pop_last_fragment is true. keep_currently_selected_tab stays false, unlike
        // launchAccountBookings.
        launchByAction(LaunchAction.POP_LAST_FRAGMENT_AND_LAUNCH)
    }

    /**
     * Launches the book holiday tab with the specified [searchId].
     */
    override fun launchSearchResult(searchId: Int) {
        // The searchId parameters go through the mapper's appendQueryParams instead of
        // appendParameters, so flipAnimation does not replace them.
        currentUri = createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_book_holiday_tab)
        )
            .apply {
                routeExtrasMapper.appendQueryParams(
                    routeExtrasMapper.searchIdParams(searchId),
                    this
                )
            }
            .build()
        launchByAction(CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH)
    }

    /**
     * Launches Complaint Form screen.
     */
    override fun launchComplaintForm(reservationCode: String?, extras: ComplaintsFragmentExtras) {
        // launchComplaintForm and launchComplaintDetails keep pop_last_fragment false.
        // launchComplaintReview and launchComplaintSummary set it to true. All four merge the
        // reservation entries before the complaints entries, so the complaints entries win on a
        // shared key.
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_complaints_submit,
            extras = routeExtrasMapper.reservationCodeParams(reservationCode) +
                routeExtrasMapper.complaintsParams(extras)
        )
    }

    /**
     * Launches the complaint selectors screen.
     */
    override fun launchComplaintReview(reservationCode: String?, extras: ComplaintsFragmentExtras) {
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_complaints_selectors,
            extras = routeExtrasMapper.reservationCodeParams(reservationCode) +
                routeExtrasMapper.complaintsParams(extras),
            popLastFragment = true
        )
    }

    override fun launchComplaintDetails(reservationCode: String?, extras: ComplaintsFragmentExtras) {
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_complaints_uploads,
            extras = routeExtrasMapper.reservationCodeParams(reservationCode) +
                routeExtrasMapper.complaintsParams(extras)
        )
    }

    /**
     * Launches Complaint Summary screen.
     */
    override fun launchComplaintSummary(reservationCode: String?, extras: ComplaintsFragmentExtras) {
        launchFragmentWithExtras(
            fragmentIdentifierId = R.string.module_config_complaints_summary,
            extras = routeExtrasMapper.reservationCodeParams(reservationCode) +
                routeExtrasMapper.complaintsParams(extras),
            popLastFragment = true
        )
    }

    /**
     * Launches Booked Excursion Details screen, passing order, excursion and items as query params.
     */
    override fun launchExcursionBookedDetails(
        orderUuid: String,
        excursionId: String,
        items: List<String>
    ) {
        // Three single-pair appendParameters calls. While flipAnimation is set, each call adds the
        // flip flag instead of its pair.
        currentUri = createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_excursion_booked_details)
        )
            .let { appendParameters(it, Pair("orderUuid", orderUuid)) }
            .let { appendParameters(it, Pair("excursionId", excursionId)) }
            .let { appendParameters(it, Pair("items", items.joinToString(separator = "|"))) }
            .build()
        launchByAction(CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH)
    }

    /**
     * "email" is matched anywhere in the text, including the scheme, host, path, a parameter name
     * or a value. Both conditions must hold for the link to be treated as e-mail.
     */
    fun isEmailDeepLink(deepLink: String) =
        deepLink.contains("email") &&
                RouteFactoryUtils.getQueryParam(Uri.parse(deepLink), "to").isNullOrBlank().not()

    /**
     * Launches the temporary Excursions Confirmation handback screen, passing params data.
     */
    override fun launchBookedExcursionDetails(bookedExcursionHandbackModel: BookedExcursionHandbackModel)
     {
        // Writes the same ten parameters in the same order as launchBookedExcursion; only the host
        // differs. The two builders share no code, so a change to the list has to be made in both.
        currentUri = createUriBuilder(
            scheme = stringProvider.getString(R.string.app_config_scheme),
            host = stringProvider.getString(R.string.module_config_name_temp_excursions_confirmation)
        )
            .let { appendParameters(it, Pair("bookingRef", bookedExcursionHandbackModel.reference)) }
            .let { appendParameters(it, Pair("action", bookedExcursionHandbackModel.action)) }
            .let { appendParameters(it, Pair("result", bookedExcursionHandbackModel.result)) }
            .let { appendParameters(it, Pair("client_ref", bookedExcursionHandbackModel.clientReference)) }
            .let { appendParameters(it, Pair("experience_id", bookedExcursionHandbackModel.experienceId)) }
            .let { appendParameters(it, Pair("experience_date", bookedExcursionHandbackModel.experienceDate)) }
            .let { appendParameters(it, Pair("experience_title", bookedExcursionHandbackModel.experienceTitle)) }
            .let { appendParameters(it, Pair("email", bookedExcursionHandbackModel.email)) }
            .let { appendParameters(it, Pair("experience_provider", bookedExcursionHandbackModel.experienceProvider)) }
            .let { appendParameters(it, Pair("orderUuid", bookedExcursionHandbackModel.orderUUID)) }
            .build()
            .also {
                currentUri = it
            }
            .also {
                launchByAction(CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH)
            }
    }

    /**
     * Appends [params] to [builder], or only the flip animation flag when it is set.
     */
    fun appendParameters(
        builder: Uri.Builder,
        vararg params: Pair<String, String?>
    ): Uri.Builder {
        // With flipAnimation true, every given pair is dropped. For example, appendParameters(b,
        // GARDA_ID to X, BOOKING_REF to Y) adds only flip_animation=true.
        if (flipAnimation) {
            appendQueryParams(
                builder,
                Pair("flip_animation", true.toString())
            )
        } else {
            appendQueryParams(
                builder,
                *params
            )
        }
        // Returns the same builder it received, which lets callers chain calls with let.
        return builder
    }

    /**
     * queryParameterNames is a set, and getQueryParameter returns the first decoded value for a
     * name. For example, "?a=1&a=2" yields the single pair ("a", "1").
     */
    fun Uri.parseQueryParameters(): List<Pair<String, String?>> =
        queryParameterNames.map { key -> Pair(key, getQueryParameter(key)) }

    /**
     * toString on a null Uri gives the text "null" rather than a null String. The callers assign
     * currentUri first, so the String? results they return are never null.
     */
    fun currentUrlString(): String = currentUri.toString()

    /**
     * apply returns the same intent, so this chains into further putExtra calls. A null id is
     * still put under the key.
     */
    fun Intent.putSectionId(@IdRes bottomNavigationSectionId: Int?) =
        apply { putExtra("bottom_navigation_section_id", bottomNavigationSectionId) }

    /**
     * Redirects search deep links to the book holiday tab with a serviceId query parameter.
     */
    fun withServiceId(iab: Iab): Iab {
        // removePrefix leaves the url unchanged when it does not start with "<scheme>://", so a
        // url with another scheme cannot match any search name below.
        val deepLink = iab.url.removePrefix("${stringProvider.getString(R.string.app_config_scheme)}://")

        // Only an exact match counts. "<scheme>://<flight search host>" matches, but the same text
        // with a path or "?x=1" added does not. The matched text itself becomes the serviceId.
        val serviceId =
            when (deepLink) {
                stringProvider.getString(R.string.module_config_name_cruise_search) -> deepLink

                stringProvider.getString(R.string.module_config_name_accommodation_search) -> deepLink

                stringProvider.getString(R.string.module_config_name_car_hire_search) -> deepLink

                stringProvider.getString(R.string.module_config_name_excursion_search) -> deepLink

                stringProvider.getString(R.string.module_config_name_flight_search) -> deepLink

                stringProvider.getString(R.string.module_config_name_holiday_search) -> deepLink

                else -> null
            }

        // When nothing matches, the same Iab instance is returned, which is why
        // launchIabWithSection's addAdobeId write reaches the caller's object.
        return if (serviceId == null) {
            iab
        } else {
            // For example, "<scheme>://<cruise search host>" becomes "<scheme>://<book holiday tab
            // host>?serviceId=<cruise search host>".
            val uri = createUriBuilder(
                scheme = stringProvider.getString(R.string.app_config_scheme),
                host = stringProvider.getString(R.string.module_config_name_book_holiday_tab)
            )
                .appendQueryParameter("serviceId", serviceId)
                .build()
                .toString()

            // copy changes only the url and keeps every other property, such as addAdobeId and
            // analyticsTracker.
            iab.copy(
                url = uri
            )
        }
    }
}
