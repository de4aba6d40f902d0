package com.valraren.tda.analytics;

import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the analytics names as constants. Most entries are androidx Pairs: "first" is the name
 * string and "second" is either null or an "eventNN" tag. The field identifier and the string it
 * holds often differ, for example in casing, underscores or wording. Code that matches on names
 * must compare the Pair's "first", not the Java field name.
 */
public class AnalyticNames {

    /**
     * "second" is null here, as it is for most entries. Any reader of these Pairs has to allow a
     * null "second". Only some entries carry an "eventNN" string.
     */
    public static final Pair<String, String> holidayDetailsTaps
            = new Pair<>("holidayDetailsTaps", null);
    public static final Pair<String, String> holidayDetailsExpand
            = new Pair<>("holidayDetailsExpand", null);
    public static final Pair<String, String> holidayDetailsHeader
            = new Pair<>("holidayDetailsHeader", null);
    public static final Pair<String, String> holidayDetailsView
            = new Pair<>("holidayDetailsView", null);
    /**
     * Built with double-brace initialisation, so the map is an anonymous HashMap subclass filled
     * once, when the class is initialised. Lookups are exact and case-sensitive. "Transfer"
     * matches, but "transfer" or " Transfer" does not. Each value is "booked_ancillary:" followed
     * by its key, for example "Car" gives "booked_ancillary:Car". A new ancillary type therefore
     * needs an entry here, or ancillaryNameFor will report it as unknown.
     */
    public static final Map<String, String> ancillaryNames = new HashMap<String, String>() {{
        put("Transfer", "booked_ancillary:Transfer");
        put("Extra", "booked_ancillary:Extra");
        put("Boat", "booked_ancillary:Boat");
        put("Train", "booked_ancillary:Train");
        put("Car", "booked_ancillary:Car");
        put("Camper", "booked_ancillary:Camper");
        put("Insurance", "booked_ancillary:Insurance");
    }};
    public static final Pair<String, String> changeRoom = new Pair<>("changeRoom", null);
    public static final Pair<String, String> changeBoard = new Pair<>("changeBoard", null);
    public static final Pair<String, String> changeFlight = new Pair<>("changeFlight", null);
    public static final Pair<String, String> changeSeats = new Pair<>("changeSeats", null);
    public static final Pair<String, String> changeLuggage = new Pair<>("changeLuggage", null);
    public static final Pair<String, String> changeTransfer = new Pair<>("changeTransfer", null);
    public static final Pair<String, String> personaliseSummary = new Pair<>("personaliseSummary", null);
    public static final Pair<String, String> personaliseDiscount = new Pair<>("personaliseDiscount", null);
    public static final Pair<String, String> personaliseDiscountApply = new Pair<>("personaliseDiscountApply", null);
    public static final Pair<String, String> personaliseBookNow = new Pair<>("personaliseBookNow", null);
    /**
     * Entries from here to addaBooking carry event tags in the 52 to 62 range. Not every number in
     * that range appears in this class. Treat each tag as fixed text tied to its name, not as
     * something to compute or renumber.
     */
    public static final Pair<String, String> addAnotherBooking = new Pair<>("addAnotherBooking", "event52");
    public static final Pair<String, String> bookingSelected = new Pair<>("bookingSelected", "event53");
    public static final Pair<String, String> languageConfirmation = new Pair<>("language_confirmation", null);
    public static final Pair<String, String> deleteBookings = new Pair<>("deleteBookings", "event54");
    public static final Pair<String, String> confirmDeleteBooking = new Pair<>("confirmDeleteBooking", "event55");
    /**
     * homeCard and homecardsCarousel have different names but the same "event56" tag. Anything
     * keyed on the tag alone cannot tell these two apart.
     */
    public static final Pair<String, String> homeCard = new Pair<>("home_card", "event56");
    public static final Pair<String, String> homecardsCarousel = new Pair<>("homecardsCarousel", "event56");
    public static final Pair<String, String> destination = new Pair<>("destination", "event57");
    public static final Pair<String, String> ancillaryListing = new Pair<>("ancillaryListing", "event59");
    public static final Pair<String, String> ancillaryDetail = new Pair<>("ancillaryDetail", "event60");
    public static final Pair<String, String> addaBooking = new Pair<>("addaBooking", "event62");
    public static final Pair<String, String> loginYes = new Pair<>("loginYes", null);
    public static final Pair<String, String> loginNo = new Pair<>("loginNo", null);
    public static final Pair<String, String> forgotPassword = new Pair<>("forgotPassword", null);
    public static final Pair<String, String> loginNeedHelp = new Pair<>("loginNeedHelp", null);
    /**
     * emailForgotPasswordLink and emailForgotPasswordAlt hold the same name string,
     * "emailForgotPassword", with a null tag. Both fields produce identical values, so comparing
     * by content cannot distinguish which one was used.
     */
    public static final Pair<String, String> emailForgotPasswordLink = new Pair<>("emailForgotPassword", null);
    public static final Pair<String, String> emailForgotPasswordAlt = new Pair<>("emailForgotPassword", null);
    public static final Pair<String, String> privacyPolicy = new Pair<>("privacyPolicy", null);
    public static final Pair<String, String> termsofUse = new Pair<>("termsofUse", null);
    public static final Pair<String, String> logout = new Pair<>("logout", null);
    public static final Pair<String, String> newsletterOptin = new Pair<>("newsletterOptin", null);
    public static final Pair<String, String> tripsDashboard = new Pair<>("tripsDashboard", "event63");
    public static final Pair<String, String> tripsSwitcher = new Pair<>("tripsSwitcher", null);
    public static final Pair<String, String> globalNavigation = new Pair<>("globalNavigation", null);
    public static final Pair<String, String> accommodationFacilities = new Pair<>("accommodationFacilities", "event64");
    /**
     * The name string is "accommodationDetails", the same as accommodationDetailsTab further down.
     * The Screen and Tab suffixes exist only in the field names, not in the values.
     */
    public static final Pair<String, String> accommodationDetailsScreen = new Pair<>("accommodationDetails", null);
    public static final Pair<String, String> flightDetails = new Pair<>("flightDetails", "event66");
    public static final Pair<String, String> flightDetailsFlag = new Pair<>("flightDetailsFlag", null);
    public static final Pair<String, String> flightDetailsSwitcher = new Pair<>("flightDetailsSwitcher", null);
    public static final Pair<String, String> smsSubmit = new Pair<>("smsSubmit", null);
    public static final Pair<String, String> documentName = new Pair<>("documentName", null);
    public static final Pair<String, String> saveEmailButton = new Pair<>("saveEmailButton", null);
    public static final Pair<String, String> changeEmailAddressSave = new Pair<>("changeEmailAddressSave", null);
    public static final Pair<String, String> hotelRichContent = new Pair<>("hotelRichContent", null);
    public static final Pair<String, String> guidesGooglemaps = new Pair<>("guides_googlemaps", null);
    /**
     * Shares the "accommodationDetails" name with accommodationDetailsScreen. Both entries have a
     * null tag.
     */
    public static final Pair<String, String> accommodationDetailsTab = new Pair<>("accommodationDetails", null);
    public static final Pair<String, String> accommodationContact = new Pair<>("accommodationContact", null);
    public static final Pair<String, String> selectYourRoomCta = new Pair<>("selectYourRoomCta", null);
    public static final Pair<String, String> excursionBottomBanner = new Pair<>("excursionBottomBanner", null);
    public static final Pair<String, String> roomCheckIn = new Pair<>("roomCheckIn", null);
    public static final Pair<String, String> pickUpTimes = new Pair<>("pickUpTimes", null);
    public static final Pair<String, String> savePasswordButton = new Pair<>("savePasswordButton", null);
    public static final Pair<String, String> passwordSave = new Pair<>("passwordSave", null);
    public static final Pair<String, String> guidesExcursion = new Pair<>("guides_excursion", null);
    /**
     * The nested Events class also has an accountProfileOut field holding the same
     * "accountProfileOut" string. Either reference yields the same name.
     */
    public static final Pair<String, String> accountProfileOut = new Pair<>("accountProfileOut", null);
    public static final Pair<String, String> accountPassChange = new Pair<>("account_pass_change", null);
    public static final Pair<String, String> editCustomerProfile = new Pair<>("edit_customer_profile", null);
    public static final Pair<String, String> moreTabsPage = new Pair<>("moreTabsPage", null);
    public static final Pair<String, String> submitFlightOnly = new Pair<>("submitFlightOnly", null);
    public static final Pair<String, String> datePicker = new Pair<>("datePicker", null);
    public static final Pair<String, String> paxPicker = new Pair<>("paxPicker", null);
    public static final Pair<String, String> clearSearch = new Pair<>("clearSearch", null);
    public static final Pair<String, String> flyingFrom = new Pair<>("flyingFrom", null);
    public static final Pair<String, String> flyingTo = new Pair<>("flyingTo", null);
    public static final Pair<String, String> submitPax = new Pair<>("submitPax", null);
    public static final Pair<String, String> datePick = new Pair<>("datePick", null);
    public static final Pair<String, String> clearDate = new Pair<>("clearDate", null);
    public static final Pair<String, String> increaseAdultPassengers = new Pair<>("increaseAdultPassengers", null);
    public static final Pair<String, String> decreaseAdultPassenger = new Pair<>("decreaseAdultPassenger", null);
    /**
     * The string begins with an uppercase "I", unlike the field name and the neighbouring
     * passenger entries. The value is used exactly as written.
     */
    public static final Pair<String, String> increaseChildPassenger = new Pair<>("IncreaseChildPassenger", null);
    public static final Pair<String, String> decreaseChildPassenger = new Pair<>("decreaseChildPassenger", null);
    public static final Pair<String, String> submitHolidaySearch = new Pair<>("submitHolidaySearch", null);
    public static final Pair<String, String> holidayDatePicker = new Pair<>("holidayDatePicker", null);
    public static final Pair<String, String> holidayPaxPicker = new Pair<>("holidayPaxPicker", null);
    public static final Pair<String, String> holidayClearSearch = new Pair<>("holidayClearSearch", null);
    public static final Pair<String, String> holidayFrom = new Pair<>("holidayFrom", null);
    public static final Pair<String, String> holidayTo = new Pair<>("holidayTo", null);
    public static final Pair<String, String> holidayFlexibility = new Pair<>("holidayFlexibility", null);
    public static final Pair<String, String> holidayDuration = new Pair<>("holidayDuration", null);
    public static final Pair<String, String> holidayDatePick = new Pair<>("holidayDatePick", null);
    public static final Pair<String, String> holidayFlyingFrom = new Pair<>("holidayFlyingFrom", null);
    public static final Pair<String, String> holidayFromNear = new Pair<>("holidayFromNear", null);
    public static final Pair<String, String> holidaySearchPosition = new Pair<>("holidaySearchPosition", null);
    public static final Pair<String, String> submitHolidayPax = new Pair<>("submitHolidayPax", null);
    public static final Pair<String, String> holidayWhereTo = new Pair<>("holidayWhereTo", null);
    public static final Pair<String, String> holidayPreviousSearch = new Pair<>("holidayPreviousSearch", null);
    public static final Pair<String, String> holResultsCta = new Pair<>("holResultsCta", null);
    public static final Pair<String, String> flightPreviousSearch = new Pair<>("flightPreviousSearch", null);
    public static final Pair<String, String> recentlyViewedSearch = new Pair<>("recentlyViewedSearch", null);
    public static final Pair<String, String> holidayResultsSelect = new Pair<>("holidayResultsSelect", null);
    public static final Pair<String, String> holidaySearchFilter = new Pair<>("holidaySearchFilter", null);
    public static final Pair<String, String> holidayResultsSort = new Pair<>("holidayResultsSort", null);
    public static final Pair<String, String> holidayResultsLoad = new Pair<>("holidayResultsLoad", null);
    public static final Pair<String, String> holidayResultsEmpty = new Pair<>("holidayResultsEmpty", null);
    public static final Pair<String, String> holResultsMap = new Pair<>("holResultsMap", null);
    public static final Pair<String, String> excursionsList = new Pair<>("excursionsList", null);
    public static final Pair<String, String> excursionAvailability = new Pair<>("excursionAvailability", null);
    public static final Pair<String, String> excursionVideo = new Pair<>("excursionVideo", null);
    public static final Pair<String, String> excursionReadMore = new Pair<>("excursionReadMore", null);
    public static final Pair<String, String> excursionResultLoad = new Pair<>("excursionResultLoad", null);
    public static final Pair<String, String> excurDateSubmit = new Pair<>("excurDateSubmit", null);
    public static final Pair<String, String> excursionResultsSort = new Pair<>("excursionResultsSort", null);
    public static final Pair<String, String> excursionsFilters = new Pair<>("excursionsFilters", null);
    public static final Pair<String, String> excursionConfirmation = new Pair<>("excursion_confirmation", null);
    public static final Pair<String, String> excursionsViewBooking = new Pair<>("excursionsViewBooking", null);
    public static final Pair<String, String> meltemexDate = new Pair<>("meltemexDate", null);
    public static final Pair<String, String> meltemexProduct = new Pair<>("meltemexProduct", null);
    public static final Pair<String, String> meltemexTourLanguage = new Pair<>("meltemexTourLanguage", null);
    public static final Pair<String, String> meltemexTimeSlot = new Pair<>("meltemexTimeSlot", null);
    public static final Pair<String, String> meltemexDatePicker = new Pair<>("meltemexDatePicker", null);
    public static final Pair<String, String> meltemexProductSelected = new Pair<>("meltemexProductSelected", null);
    public static final Pair<String, String> meltemexLanguageSelected = new Pair<>("meltemexLanguageSelected", null);
    public static final Pair<String, String> meltemexTimeSelected = new Pair<>("meltemexTimeSelected", null);
    public static final Pair<String, String> meltemexSelectTickets = new Pair<>("meltemexSelectTickets", null);
    public static final Pair<String, String> meltemexSummaryBook = new Pair<>("meltemexSummaryBook", null);
    public static final Pair<String, String> meltemexBookNow = new Pair<>("meltemexBookNow", null);
    public static final Pair<String, String> meltemexCode = new Pair<>("meltemexCode", null);
    public static final Pair<String, String> meltemexApplyCode = new Pair<>("meltemexApplyCode", null);
    public static final Pair<String, String> inspirationalUsers = new Pair<>("inspirationalUsers", null);
    public static final Pair<String, String> inspirationalTap = new Pair<>("inspirationalTap", null);
    public static final Pair<String, String> pushNotificationOpened = new Pair<>("pushNotificationOpened", null);
    public static final Pair<String, String> golMessenger = new Pair<>("golMessenger", null);
    public static final Pair<String, String> chatAlertShowAll = new Pair<>("chatAlertShowAll", null);
    public static final Pair<String, String> chatAlertInbox = new Pair<>("chatAlertInbox", null);
    public static final Pair<String, String> checklistItemFilter = new Pair<>("checklistItemFilter", null);
    public static final Pair<String, String> checklistItemTap = new Pair<>("checklistItemTap", null);
    public static final Pair<String, String> checklistItemCreate = new Pair<>("checklistItemCreate", null);
    public static final Pair<String, String> checklistAccessed = new Pair<>("checklistAccessed", null);
    public static final Pair<String, String> checklistItemDelete = new Pair<>("checklistItemDelete", null);
    public static final Pair<String, String> checklistItemEdit = new Pair<>("checklistItemEdit", null);
    public static final Pair<String, String> checklistItemStatus = new Pair<>("checklistItemStatus", null);
    public static final Pair<String, String> checklistCreate = new Pair<>("checklistCreate", null);
    public static final Pair<String, String> checklistDelete = new Pair<>("checklistDelete", null);
    public static final Pair<String, String> checklistChange = new Pair<>("checklistChange", null);
    public static final Pair<String, String> checklistItemDetail = new Pair<>("checklistItemDetail", null);
    public static final Pair<String, String> managePayment = new Pair<>("managePayment", null);
    public static final Pair<String, String> socialShare = new Pair<>("socialShare", null);
    /**
     * The field is named countrySelection, but its string is "countryPicker".
     * Events.countrySelection, by contrast, holds "countrySelection". An unqualified reference
     * inside this outer class resolves to this field, so the two are easy to confuse when moving
     * code between the classes.
     */
    public static final Pair<String, String> countrySelection = new Pair<>("countryPicker", null);
    public static final Pair<String, String> searchIcons = new Pair<>("searchIcons", null);
    public static final Pair<String, String> searchCtaWeb = new Pair<>("searchCtaWeb", null);
    public static final Pair<String, String> appLaunch = new Pair<>("appLaunch", null);
    public static final Pair<String, String> retrieveBookingIntent = new Pair<>("retrieveBookingIntent", null);
    public static final Pair<String, String> retrieveBookingSubmit = new Pair<>("retrieveBookingSubmit", null);

    static {
        // Names that are created but not kept in any field
        new Pair<>("holidaySelected", "event51");
        new Pair<>("logoutPopup", null);
        new Pair<>("hotelCheckIn", null);
        new Pair<>("details", null);
        new Pair<>("searchandBook", null);
        new Pair<>("searchIcons", null);
        new Pair<>("arrivalAirportPicker", null);
        new Pair<>("arrivalAirportSearch", null);
        new Pair<>("departureAirportPicker", null);
        new Pair<>("departureAirportSearch", null);
        new Pair<>("countryPicker", null);
    }

    /**
     * Groups further names the same way as the outer class: a Pair of name and tag, with every tag
     * here null. Some identifiers repeat names from the outer class, so a reference must be
     * qualified with "Events." to reach these.
     */
    public static class Events {
        public static final Pair<String, String> accountLauncher = new Pair<>("accountLauncher", null);
        public static final Pair<String, String> accountVerification = new Pair<>("accountVerification", null);
        public static final Pair<String, String> accountLogin = new Pair<>("accountLogin", null);
        public static final Pair<String, String> accountRegister = new Pair<>("accountRegister", null);
        public static final Pair<String, String> accountVerificationNotification = new Pair<>("accountVerificationNotification", null);
        public static final Pair<String, String> accountRetrieveBooking = new Pair<>("accountRetrieveBooking", null);
        public static final Pair<String, String> accountRetrieveBookingError = new Pair<>("accountRetrieveBookingError", null);
        public static final Pair<String, String> accountPasswordRecover = new Pair<>("accountPasswordRecover", null);
        public static final Pair<String, String> accountPasswordNotification = new Pair<>("accountPasswordNotification", null);
        public static final Pair<String, String> accountBookingMigrationSync = new Pair<>("accountBookingMigrationSync", null);
        public static final Pair<String, String> accountProfileIn = new Pair<>("accountProfileIn", null);
        /**
         * Same string as the outer AnalyticNames.accountProfileOut. Which class a caller
         * references makes no difference to the value.
         */
        public static final Pair<String, String> accountProfileOut = new Pair<>("accountProfileOut", null);
        public static final Pair<String, String> accountLoginError = new Pair<>("accountLoginError", null);
        public static final Pair<String, String> accountSocialTap = new Pair<>("accountSocialTap", null);
        public static final Pair<String, String> excursionSearchSelection = new Pair<>("excursionSearchSelection", null);
        public static final Pair<String, String> excursionWhereTo = new Pair<>("excursionWhereTo", null);
        public static final Pair<String, String> excursionNativeCta = new Pair<>("excursionNativeCta", null);
        public static final Pair<String, String> excursionPickupTab = new Pair<>("excursionPickupTab", null);
        public static final Pair<String, String> viewedExcursion = new Pair<>("viewedExcursion", null);
        public static final Pair<String, String> holidayShortlist = new Pair<>("holidayShortlist", null);
        public static final Pair<String, String> tapMapResultsShortlist = new Pair<>("tapMapResultsShortlist", null);
        public static final Pair<String, String> tapCarouselShortlist = new Pair<>("tapCarouselShortlist", null);
        public static final Pair<String, String> holidaySavedView = new Pair<>("holidaySavedView", null);
        public static final Pair<String, String> holidaySavedTap = new Pair<>("holidaySavedTap", null);
        public static final Pair<String, String> holidaySavedMore = new Pair<>("holidaySavedMore", null);
        public static final Pair<String, String> holidaySavedSwipe = new Pair<>("holidaySavedSwipe", null);
        public static final Pair<String, String> holidaySavedEdit = new Pair<>("holidaySavedEdit", null);
        public static final Pair<String, String> mySavedExcursion = new Pair<>("mySavedExcursion", null);
        public static final Pair<String, String> viewSavedExcursion = new Pair<>("viewSavedExcursion", null);
        public static final Pair<String, String> saveExcursion = new Pair<>("saveExcursion", null);
        public static final Pair<String, String> swipeSavedExcursion = new Pair<>("swipeSavedExcursion", null);
        public static final Pair<String, String> editSavedExcursion = new Pair<>("editSavedExcursion", null);
        public static final Pair<String, String> deleteSavedExcursion = new Pair<>("deleteSavedExcursion", null);
        public static final Pair<String, String> noSavedExcursions = new Pair<>("noSavedExcursions", null);
        public static final Pair<String, String> excursionBookingDetails = new Pair<>("excursionBookingDetails", null);
        public static final Pair<String, String> excursionBookingContact = new Pair<>("excursionBookingContact", null);
        public static final Pair<String, String> excursionBookingSwitch = new Pair<>("excursionBookingSwitch", null);
        public static final Pair<String, String> inFlightEntertainment = new Pair<>("inFlightEntertainment", null);
        public static final Pair<String, String> inFlightCta = new Pair<>("inFlightCta", null);
        public static final Pair<String, String> preferenceSettingsTap = new Pair<>("preferenceSettingsTap", null);
        public static final Pair<String, String> editEmergencyContact = new Pair<>("editEmergencyContact", null);
        public static final Pair<String, String> editSearch = new Pair<>("editSearch", null);
        public static final Pair<String, String> contactUs = new Pair<>("contactUs", null);
        public static final Pair<String, String> meltemexPaxProgress = new Pair<>("meltemexPaxProgress", null);
        public static final Pair<String, String> meltemexPaxError = new Pair<>("meltemexPaxError", null);
        public static final Pair<String, String> tdxIntroDestination = new Pair<>("tdxIntroDestination", null);
        public static final Pair<String, String> tdxExploreInfo = new Pair<>("tdxExploreInfo", null);
        public static final Pair<String, String> tdxExploreDetails = new Pair<>("tdxExploreDetails", null);
        public static final Pair<String, String> tdxExploreTabs = new Pair<>("tdxExploreTabs", null);
        public static final Pair<String, String> tdxTravelAdvice = new Pair<>("tdxTravelAdvice", null);
        public static final Pair<String, String> tdxDestinationCarousel = new Pair<>("tdxDestinationCarousel", null);
        public static final Pair<String, String> tdxDestinationViewAll = new Pair<>("tdxDestinationViewAll", null);
        public static final Pair<String, String> raiseComplaint = new Pair<>("raiseComplaint", null);
        public static final Pair<String, String> complaintDetails = new Pair<>("complaintDetails", null);
        public static final Pair<String, String> complaintNotification = new Pair<>("complaintNotification", null);
        public static final Pair<String, String> complaintCompletion = new Pair<>("complaintCompletion", null);
        public static final Pair<String, String> complaintSummaryBack = new Pair<>("complaintSummaryBack", null);
        public static final Pair<String, String> complaintManagement = new Pair<>("complaintManagement", null);
        public static final Pair<String, String> complaintDeletion = new Pair<>("complaintDeletion", null);
        public static final Pair<String, String> complaintSubmission = new Pair<>("complaintSubmission", null);
        public static final Pair<String, String> complaintFile = new Pair<>("complaintFile", null);
        public static final Pair<String, String> complaintFileUpload = new Pair<>("complaintFileUpload", null);
        public static final Pair<String, String> complaintFileError = new Pair<>("complaintFileError", null);
        public static final Pair<String, String> complaintFileRetry = new Pair<>("complaintFileRetry", null);
        public static final Pair<String, String> complaintFileDelete = new Pair<>("complaintFileDelete", null);
        public static final Pair<String, String> widgetBannerTap = new Pair<>("widgetBannerTap", null);
        public static final Pair<String, String> appInitializationLanguage = new Pair<>("appInitializationLanguage", null);
        public static final Pair<String, String> countryChange = new Pair<>("countryChange", null);
        /**
         * Holds "countrySelection", whereas the outer field of the same identifier holds
         * "countryPicker". Inside Events, the bare identifier resolves to this field and shadows
         * the outer one.
         */
        public static final Pair<String, String> countrySelection = new Pair<>("countrySelection", null);
        /**
         * Ends the country entries. countryChange, countrySelection and countrySelectionConfirm
         * are separate names with null tags.
         */
        public static final Pair<String, String> countrySelectionConfirm = new Pair<>("countrySelectionConfirm", null);

        static {
            // Name that is created but not kept in any field
            new Pair<>("excursionSelectedDate", null);
        }
    }

    public static class ScreenNames {
    }

    /**
     * Maps a booked ancillary type to its analytics label and never returns null. A key listed in
     * ancillaryNames gives its stored value, for example "Boat" gives "booked_ancillary:Boat".
     * Anything else gives "booked_ancillary:unknown". That includes a different casing ("boat"),
     * an empty string, and null, since HashMap accepts a null key in containsKey and simply finds
     * no entry for it.
     */
    public static String ancillaryNameFor(String bookedName) {
        // Checking containsKey before get keeps the fallback for absent keys. Calling get alone
        // would return null for them instead of the "unknown" label. Every stored value is
        // non-null, so a present key never yields null either.
        return ancillaryNames.containsKey(bookedName)
                ?   ancillaryNames.get(bookedName)
                :   "booked_ancillary:unknown";
    }

}
