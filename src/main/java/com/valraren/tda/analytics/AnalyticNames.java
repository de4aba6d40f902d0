/*
 * Defines a fixed catalogue of analytics event identifiers, each a public static final androidx
 * Pair whose first element is the event name and whose second is either null or an "eventNN" tag.
 * The outer class holds most of them, and the nested Events class holds a further set. All values
 * are created when their class is initialised, so nothing needs to be called first or in any
 * order. The one method, getBookedAncillary, looks a booked ancillary type up in the
 * ancillaryNames map and returns its prefixed label, or a fixed unknown label when the type is not
 * a key.
 */
package com.valraren.tda.analytics;

import androidx.core.util.Pair;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no constructor and only static members, so any instance made through Java's default
 * public constructor carries no state. Callers read the fields directly, for example
 * AnalyticNames.EVENT_LOGOUT.first to get the name "logout".
 */
public class AnalyticNames {

    /**
     * The four holiday-details entries have null tags. The room-type field holds
     * "holidayDetailsView", so its value does not carry the RoomType part of the field name.
     */
    public static final Pair<String, String> HOLIDAY_DETAILS_TAPS
            = new Pair<>("holidayDetailsTaps", null);
    public static final Pair<String, String> HOLIDAY_DETAILS_EXPAND
            = new Pair<>("holidayDetailsExpand", null);
    public static final Pair<String, String> HOLIDAY_DETAILS_HEADER
            = new Pair<>("holidayDetailsHeader", null);
    public static final Pair<String, String> HOLIDAY_DETAILS_ROOM_TYPE_VIEW
            = new Pair<>("holidayDetailsView", null);
    /**
     * Built with double-brace initialisation, so the map is an anonymous HashMap subclass filled
     * once, when the class is initialised. Lookups are exact and case-sensitive. "Transfer"
     * matches, but "transfer" or " Transfer" does not. Each value is "booked_ancillary:" followed
     * by its key, for example "Car" gives "booked_ancillary:Car". A new ancillary type therefore
     * needs an entry here, or getBookedAncillary will report it as unknown.
     */
    public static final Map<String, String> ancillaryNames = new HashMap<String, String>() {{
        // The order of these puts has no effect on lookups, and iterating a HashMap does not
        // promise insertion order, so nothing may rely on this sequence.
        put("Transfer", "booked_ancillary:Transfer");
        put("Extra", "booked_ancillary:Extra");
        put("Boat", "booked_ancillary:Boat");
        put("Train", "booked_ancillary:Train");
        put("Car", "booked_ancillary:Car");
        put("Camper", "booked_ancillary:Camper");
        // There are seven keys in all. getBookedAncillary recognises exactly these seven strings
        // and maps anything else, such as "Hotel" or null, to the unknown label.
        put("Insurance", "booked_ancillary:Insurance");
    }};
    /**
     * The change entries use lowerCamel field names, and each value equals its field name, for
     * example changeSeats holds "changeSeats". All six have null tags.
     */
    public static final Pair<String, String> changeRoom = new Pair<>("changeRoom", null);
    public static final Pair<String, String> changeBoard = new Pair<>("changeBoard", null);
    public static final Pair<String, String> changeFlight = new Pair<>("changeFlight", null);
    public static final Pair<String, String> changeSeats = new Pair<>("changeSeats", null);
    public static final Pair<String, String> changeLuggage = new Pair<>("changeLuggage", null);
    public static final Pair<String, String> changeTransfer = new Pair<>("changeTransfer", null);
    /**
     * The four personalise entries follow the same pattern, with each value equal to its field
     * name and a null tag. personaliseDiscount and personaliseDiscountApply are distinct values.
     */
    public static final Pair<String, String> personaliseSummary = new Pair<>("personaliseSummary", null);
    public static final Pair<String, String> personaliseDiscount = new Pair<>("personaliseDiscount", null);
    public static final Pair<String, String> personaliseDiscountApply = new Pair<>("personaliseDiscountApply", null);
    public static final Pair<String, String> personaliseBookNow = new Pair<>("personaliseBookNow", null);
    /**
     * Entries from here to EVENT_ADD_A_BOOKING carry event tags in the 52 to 62 range. Not every number in
     * that range appears in this class. Treat each tag as fixed text tied to its name, not as
     * something to compute or renumber.
     */
    public static final Pair<String, String> EVENT_ADD_ANOTHER_BOOKING = new Pair<>("addAnotherBooking", "event52");
    /**
     * Tag "event53" belongs to bookingSelected alone, and no other field in the class reuses it.
     */
    public static final Pair<String, String> EVENT_BOOKING_SELECTED = new Pair<>("bookingSelected", "event53");
    /**
     * Although it sits among the tagged entries, "language_confirmation" has a null tag and an
     * underscore in its name, unlike its camel-case neighbours.
     */
    public static final Pair<String, String> EVENT_LANGUAGE_CONFIRMATION = new Pair<>("language_confirmation", null);
    /**
     * Deleting bookings and confirming a deletion use separate names and separate tags, "event54"
     * and "event55".
     */
    public static final Pair<String, String> EVENT_DELETE_BOOKINGS = new Pair<>("deleteBookings", "event54");
    public static final Pair<String, String> EVENT_CONFIRM_DELETE_BOOKING = new Pair<>("confirmDeleteBooking", "event55");
    /**
     * EVENT_HOME_CARDS and EVENT_HOME_CARD_CAROUSEL have different names but the same "event56" tag. Anything
     * keyed on the tag alone cannot tell these two apart.
     */
    public static final Pair<String, String> EVENT_HOME_CARDS = new Pair<>("home_card", "event56");
    public static final Pair<String, String> EVENT_HOME_CARD_CAROUSEL = new Pair<>("homecardsCarousel", "event56");
    /**
     * The destination entry and the two ancillary entries carry "event57", "event59" and
     * "event60". EVENT_ANCILLARY_LISTING and EVENT_ANCILLARY_DETAIL are plain constants and are
     * not read by getBookedAncillary.
     */
    public static final Pair<String, String> EVENT_DESTINATION = new Pair<>("destination", "event57");
    public static final Pair<String, String> EVENT_ANCILLARY_LISTING = new Pair<>("ancillaryListing", "event59");
    public static final Pair<String, String> EVENT_ANCILLARY_DETAIL = new Pair<>("ancillaryDetail", "event60");
    /**
     * "addaBooking" is a different string from "addAnotherBooking" above, and the two also carry
     * different tags, "event62" and "event52".
     */
    public static final Pair<String, String> EVENT_ADD_A_BOOKING = new Pair<>("addaBooking", "event62");
    /**
     * The login yes, login no, forgot password and need help entries all carry null tags.
     * "forgotPassword" here is a different string from the "emailForgotPassword" held by the two
     * fields further down.
     */
    public static final Pair<String, String> EVENT_LOGIN_YES = new Pair<>("loginYes", null);
    public static final Pair<String, String> EVENT_LOGIN_NO = new Pair<>("loginNo", null);
    public static final Pair<String, String> EVENT_FORGOT_PASSWORD = new Pair<>("forgotPassword", null);
    public static final Pair<String, String> EVENT_NEED_HELP = new Pair<>("loginNeedHelp", null);
    /**
     * EVENT_CHANGE_EMAIL_FORGOT_PASSWORD and EVENT_CHANGE_PASSWORD_FORGOT_PASSWORD hold the same name string,
     * "emailForgotPassword", with a null tag. Both fields produce identical values, so comparing
     * by content cannot distinguish which one was used.
     */
    public static final Pair<String, String> EVENT_CHANGE_EMAIL_FORGOT_PASSWORD = new Pair<>("emailForgotPassword", null);
    public static final Pair<String, String> EVENT_CHANGE_PASSWORD_FORGOT_PASSWORD = new Pair<>("emailForgotPassword", null);
    /**
     * The privacy policy, terms of use, logout and newsletter entries have null tags. Pair.equals
     * compares the strings case-sensitively, so the terms value must be used exactly as
     * "termsofUse".
     */
    public static final Pair<String, String> EVENT_PRIVACY_POLICY = new Pair<>("privacyPolicy", null);
    public static final Pair<String, String> EVENT_TERMS_OF_USE = new Pair<>("termsofUse", null);
    /**
     * EVENT_LOGOUT holds "logout", while EVENT_ACCOUNT_PROFILE_LOGOUT holds "accountProfileOut",
     * so these are two different names.
     */
    public static final Pair<String, String> EVENT_LOGOUT = new Pair<>("logout", null);
    public static final Pair<String, String> EVENT_NEWSLETTER = new Pair<>("newsletterOptin", null);
    /**
     * After EVENT_ADD_A_BOOKING, only three outer fields carry tags: this one with "event63",
     * EVENT_ACCOMMODATION_FACILITIES with "event64" and EVENT_FLIGHT_DETAILS with "event66".
     */
    public static final Pair<String, String> EVENT_TRIP_DASHBOARD = new Pair<>("tripsDashboard", "event63");
    /**
     * The trip switcher and bottom navigation entries have null tags. The navigation field holds
     * "globalNavigation", not a name specific to the bottom bar.
     */
    public static final Pair<String, String> EVENT_TRIP_SWITCHER = new Pair<>("tripsSwitcher", null);
    public static final Pair<String, String> EVENT_BOTTOM_NAVIGATION = new Pair<>("globalNavigation", null);
    public static final Pair<String, String> EVENT_ACCOMMODATION_FACILITIES = new Pair<>("accommodationFacilities", "event64");
    /**
     * The name string is "accommodationDetails", the same as EVENT_HOTEL_CONTACT_DETAILS further down.
     * The Screen and Tab suffixes exist only in the field names, not in the values.
     */
    public static final Pair<String, String> EVENT_ACCOMMODATION_DETAILS = new Pair<>("accommodationDetails", null);
    /**
     * Flight details carries "event66", but its flag and switcher variants have null tags, so code
     * that reads second must handle null for them.
     */
    public static final Pair<String, String> EVENT_FLIGHT_DETAILS = new Pair<>("flightDetails", "event66");
    public static final Pair<String, String> EVENT_FLIGHT_DETAILS_FLAG = new Pair<>("flightDetailsFlag", null);
    public static final Pair<String, String> EVENT_FLIGHT_DETAILS_SWITCHER = new Pair<>("flightDetailsSwitcher", null);
    public static final Pair<String, String> EVENT_SMS_ASSISTANT_SMS_SUBMIT = new Pair<>("smsSubmit", null);
    /**
     * From here on, field names and values often diverge, for example EVENT_DOWNLOAD_DOCUMENTS
     * holds "documentName" and EVENT_SMS_ASSISTANT_SMS_SUBMIT holds "smsSubmit". Find a name by
     * its value rather than by reading the field.
     */
    public static final Pair<String, String> EVENT_DOWNLOAD_DOCUMENTS = new Pair<>("documentName", null);
    /**
     * The email-change CTA field holds "saveEmailButton" and the success field holds
     * "changeEmailAddressSave". They are separate, untagged names.
     */
    public static final Pair<String, String> EVENT_CHANGE_EMAIL_CTA = new Pair<>("saveEmailButton", null);
    public static final Pair<String, String> EVENT_CHANGE_EMAIL_SUCCESS = new Pair<>("changeEmailAddressSave", null);
    /**
     * EVENT_HOTEL_RICH_CONTENT and EVENT_GOOGLE_MAPS have null tags. The maps value
     * "guides_googlemaps" shares its "guides_" prefix with EVENT_GUIDES_EXCURSION below.
     */
    public static final Pair<String, String> EVENT_HOTEL_RICH_CONTENT = new Pair<>("hotelRichContent", null);
    public static final Pair<String, String> EVENT_GOOGLE_MAPS = new Pair<>("guides_googlemaps", null);
    /**
     * Shares the "accommodationDetails" name with EVENT_ACCOMMODATION_DETAILS. Both entries have a
     * null tag.
     */
    public static final Pair<String, String> EVENT_HOTEL_CONTACT_DETAILS = new Pair<>("accommodationDetails", null);
    /**
     * The hotel contact CTA holds "accommodationContact", which is separate from the
     * "accommodationDetails" name shared by the two fields described above.
     */
    public static final Pair<String, String> EVENT_HOTEL_CONTACT_CTA = new Pair<>("accommodationContact", null);
    public static final Pair<String, String> EVENT_HOTEL_SELECT_YOUR_ROOM = new Pair<>("selectYourRoomCta", null);
    /**
     * EVENT_CROSS_SELL_EXCURSIONS holds "excursionBottomBanner", and the room check-in and pick-up
     * times entries that follow hold "roomCheckIn" and "pickUpTimes". All three are untagged.
     */
    public static final Pair<String, String> EVENT_CROSS_SELL_EXCURSIONS = new Pair<>("excursionBottomBanner", null);
    public static final Pair<String, String> EVENT_ROOM_CHECK_IN = new Pair<>("roomCheckIn", null);
    public static final Pair<String, String> EVENT_PICK_UP_TIMES = new Pair<>("pickUpTimes", null);
    /**
     * This mirrors the email pair: the CTA holds "savePasswordButton" and EVENT_CHANGE_PASSWORD
     * holds "passwordSave". EVENT_ACCOUNT_CHANGE_PASSWORD below holds yet another name,
     * "account_pass_change".
     */
    public static final Pair<String, String> EVENT_CHANGE_PASSWORD_CTA = new Pair<>("savePasswordButton", null);
    public static final Pair<String, String> EVENT_CHANGE_PASSWORD = new Pair<>("passwordSave", null);
    public static final Pair<String, String> EVENT_GUIDES_EXCURSION = new Pair<>("guides_excursion", null);
    /**
     * The nested Events class also has a GROUP_CUSTOMER_ACCOUNT_PROFILE_LOG_OUT field holding the same
     * "accountProfileOut" string. Either reference yields the same name.
     */
    public static final Pair<String, String> EVENT_ACCOUNT_PROFILE_LOGOUT = new Pair<>("accountProfileOut", null);
    /**
     * These two account entries use underscores, "account_pass_change" and
     * "edit_customer_profile", while most names in the class use camel case. Copy them exactly.
     */
    public static final Pair<String, String> EVENT_ACCOUNT_CHANGE_PASSWORD = new Pair<>("account_pass_change", null);
    public static final Pair<String, String> EVENT_ACCOUNT_EDIT_PROFILE = new Pair<>("edit_customer_profile", null);
    public static final Pair<String, String> EVENT_MORE_TABS_PAGE = new Pair<>("moreTabsPage", null);
    /**
     * Most flight search values carry no flight prefix, for example DATE_PICKER holds "datePicker"
     * and FLYING_TO holds "flyingTo". The holiday search group below mostly includes holiday in
     * its values, so the two sets stay distinct.
     */
    public static final Pair<String, String> EVENT_FLIGHT_SEARCH_SUBMIT_SEARCH = new Pair<>("submitFlightOnly", null);
    public static final Pair<String, String> EVENT_FLIGHT_SEARCH_DATE_PICKER = new Pair<>("datePicker", null);
    public static final Pair<String, String> EVENT_FLIGHT_SEARCH_PAX_PICKER = new Pair<>("paxPicker", null);
    public static final Pair<String, String> EVENT_FLIGHT_SEARCH_CLEAR_SEARCH = new Pair<>("clearSearch", null);
    public static final Pair<String, String> EVENT_FLIGHT_SEARCH_FLYING_FROM = new Pair<>("flyingFrom", null);
    public static final Pair<String, String> EVENT_FLIGHT_SEARCH_FLYING_TO = new Pair<>("flyingTo", null);
    public static final Pair<String, String> EVENT_FLIGHT_SEARCH_SUBMIT_PAX = new Pair<>("submitPax", null);
    /**
     * DATE_PICK holds "datePick", which differs from DATE_PICKER's "datePicker" only by the
     * trailing "er". The holiday group has the same split between "holidayDatePick" and
     * "holidayDatePicker".
     */
    public static final Pair<String, String> EVENT_FLIGHT_SEARCH_DATE_PICK = new Pair<>("datePick", null);
    public static final Pair<String, String> EVENT_FLIGHT_SEARCH_CLEAR_DATE = new Pair<>("clearDate", null);
    /**
     * These are four passenger-count names, and their values mix singular and plural and differ in
     * leading case. String comparison is case-sensitive, so each must be used exactly as written.
     */
    public static final Pair<String, String> EVENT_PAX_INCREASE_ADULT_PASSENGER = new Pair<>("increaseAdultPassengers", null);
    public static final Pair<String, String> EVENT_PAX_DECREASE_ADULT_PASSENGER = new Pair<>("decreaseAdultPassenger", null);
    public static final Pair<String, String> EVENT_PAX_INCREASE_CHILD_PASSENGER = new Pair<>("IncreaseChildPassenger", null);
    public static final Pair<String, String> EVENT_PAX_DECREASE_CHILD_PASSENGER = new Pair<>("decreaseChildPassenger", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_SUBMIT_SEARCH = new Pair<>("submitHolidaySearch", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_DATE_PICKER = new Pair<>("holidayDatePicker", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_PAX_PICKER = new Pair<>("holidayPaxPicker", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_CLEAR_SEARCH = new Pair<>("holidayClearSearch", null);
    /**
     * DONE_FLYING_FROM holds "holidayFrom" and DONE_WHERE_TO holds "holidayTo". These are distinct
     * from FLYING_FROM's "holidayFlyingFrom" and WHERE_TO's "holidayWhereTo".
     */
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_DONE_FLYING_FROM = new Pair<>("holidayFrom", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_DONE_WHERE_TO = new Pair<>("holidayTo", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_FLEXIBILITY = new Pair<>("holidayFlexibility", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_DURATION = new Pair<>("holidayDuration", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_DATE_PICK = new Pair<>("holidayDatePick", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_FLYING_FROM = new Pair<>("holidayFlyingFrom", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_FROM_NEAR = new Pair<>("holidayFromNear", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_POSITION = new Pair<>("holidaySearchPosition", null);
    /**
     * The done-pax-picker field holds "submitHolidayPax", which begins with "submit" like the
     * flight group's "submitPax" rather than with "holiday".
     */
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_DONE_PAX_PICKER = new Pair<>("submitHolidayPax", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_WHERE_TO = new Pair<>("holidayWhereTo", null);
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_PREVIOUS_SEARCH = new Pair<>("holidayPreviousSearch", null);
    /**
     * The map CTA holds "holResultsCta" and EVENT_RESULT_MAP holds "holResultsMap". Both use the
     * short "hol" prefix instead of "holiday".
     */
    public static final Pair<String, String> EVENT_HOLIDAY_SEARCH_MAP_CTA = new Pair<>("holResultsCta", null);
    /**
     * Flights and holidays each have their own previous-search name, "flightPreviousSearch" and
     * "holidayPreviousSearch". EVENT_RECENTLY_VIEWED_SEARCH is a third, separate name.
     */
    public static final Pair<String, String> EVENT_FLIGHT_SEARCH_PREVIOUS_SEARCH = new Pair<>("flightPreviousSearch", null);
    public static final Pair<String, String> EVENT_RECENTLY_VIEWED_SEARCH = new Pair<>("recentlyViewedSearch", null);
    /**
     * The results entries cover select, filter, sort, load, empty and map, and each is a distinct
     * untagged name. The filter value is "holidaySearchFilter" rather than a holidayResults form.
     */
    public static final Pair<String, String> EVENT_RESULT_SELECT_HOLIDAY = new Pair<>("holidayResultsSelect", null);
    public static final Pair<String, String> EVENT_RESULT__HOLIDAY_FILTER = new Pair<>("holidaySearchFilter", null);
    public static final Pair<String, String> EVENT_RESULT_HOLIDAY_SORT = new Pair<>("holidayResultsSort", null);
    public static final Pair<String, String> EVENT_RESULT_LOADED = new Pair<>("holidayResultsLoad", null);
    public static final Pair<String, String> EVENT_RESULT_EMPTY = new Pair<>("holidayResultsEmpty", null);
    public static final Pair<String, String> EVENT_RESULT_MAP = new Pair<>("holResultsMap", null);
    /**
     * The excursion entries are untagged, and most values start with "excursion". The exceptions
     * are the date submit value "excurDateSubmit" and the confirmation value
     * "excursion_confirmation", even though that field's name says ERROR.
     */
    public static final Pair<String, String> EVENT_EXCURSION_LIST = new Pair<>("excursionsList", null);
    public static final Pair<String, String> EVENT_EXCURSION_AVAILABILITY = new Pair<>("excursionAvailability", null);
    public static final Pair<String, String> EVENT_EXCURSION_VIDEO = new Pair<>("excursionVideo", null);
    public static final Pair<String, String> EVENT_EXCURSION_READ_MORE = new Pair<>("excursionReadMore", null);
    public static final Pair<String, String> EVENT_EXCURSION_RESULT_LOAD = new Pair<>("excursionResultLoad", null);
    public static final Pair<String, String> EVENT_EXCURSION_DATE_SUBMIT = new Pair<>("excurDateSubmit", null);
    public static final Pair<String, String> EVENT_EXCURSION_RESULT_SORT = new Pair<>("excursionResultsSort", null);
    public static final Pair<String, String> EVENT_EXCURSION_FILTERS = new Pair<>("excursionsFilters", null);
    public static final Pair<String, String> EVENT_EXCURSION_CONFIRMATION_ERROR = new Pair<>("excursion_confirmation", null);
    public static final Pair<String, String> EVENT_EXCURSION_VIEW_BOOKING = new Pair<>("excursionsViewBooking", null);
    /**
     * The EVENT_MELTEMEX_CHANGE_ fields hold "meltemexDate", "meltemexProduct",
     * "meltemexTourLanguage" and "meltemexTimeSlot". The lowerCamel fields after them hold values
     * equal to their own names.
     */
    public static final Pair<String, String> EVENT_MELTEMEX_CHANGE_DATE = new Pair<>("meltemexDate", null);
    public static final Pair<String, String> EVENT_MELTEMEX_CHANGE_PRODUCT = new Pair<>("meltemexProduct", null);
    public static final Pair<String, String> EVENT_MELTEMEX_CHANGE_LANGUAGE = new Pair<>("meltemexTourLanguage", null);
    public static final Pair<String, String> EVENT_MELTEMEX_CHANGE_TIME = new Pair<>("meltemexTimeSlot", null);
    public static final Pair<String, String> meltemexDatePicker = new Pair<>("meltemexDatePicker", null);
    public static final Pair<String, String> meltemexProductSelected = new Pair<>("meltemexProductSelected", null);
    public static final Pair<String, String> meltemexLanguageSelected = new Pair<>("meltemexLanguageSelected", null);
    public static final Pair<String, String> meltemexTimeSelected = new Pair<>("meltemexTimeSelected", null);
    public static final Pair<String, String> meltemexSelectTickets = new Pair<>("meltemexSelectTickets", null);
    public static final Pair<String, String> meltemexSummaryBook = new Pair<>("meltemexSummaryBook", null);
    public static final Pair<String, String> meltemexBookNow = new Pair<>("meltemexBookNow", null);
    /**
     * Entering a code and applying it use two names, "meltemexCode" and "meltemexApplyCode".
     * MELTEMEX_PAX_PROGRESS and MELTEMEX_PAX_ERROR are declared inside Events, not here.
     */
    public static final Pair<String, String> EVENT_MELTEMEX_CODE = new Pair<>("meltemexCode", null);
    public static final Pair<String, String> EVENT_MELTEMEX_APPLY_CODE = new Pair<>("meltemexApplyCode", null);
    /**
     * The inspiration user and tap entries share the "inspirational" prefix and have null tags.
     */
    public static final Pair<String, String> EVENT_INSPIRATION_USER = new Pair<>("inspirationalUsers", null);
    public static final Pair<String, String> EVENT_INSPIRATION_TAP = new Pair<>("inspirationalTap", null);
    /**
     * This field holds "pushNotificationOpened" whatever its field name says. Only the value
     * travels inside the Pair.
     */
    public static final Pair<String, String> EVENT_PUSH_NOTIFICATION_ENGAGED_SIGMA = new Pair<>("pushNotificationOpened", null);
    public static final Pair<String, String> EVENT_GOL_MESSAGE_SEND = new Pair<>("golMessenger", null);
    /**
     * The two message-important fields hold "chatAlertShowAll" and "chatAlertInbox", so their
     * values share a chatAlert prefix that the field names do not show.
     */
    public static final Pair<String, String> EVENT_TDA_MESSAGE_IMPORTANT_MENU = new Pair<>("chatAlertShowAll", null);
    public static final Pair<String, String> EVENT_TDA_MESSAGE_IMPORTANT_ACTION = new Pair<>("chatAlertInbox", null);
    /**
     * The checklist entries split into item-level and list-level names. EVENT_CHECKLIST_ITEM_TAB
     * holds "checklistItemFilter", and its field name differs from EVENT_CHECKLIST_ITEM_TAP's by
     * one letter only.
     */
    public static final Pair<String, String> EVENT_CHECKLIST_ITEM_TAB = new Pair<>("checklistItemFilter", null);
    public static final Pair<String, String> EVENT_CHECKLIST_ITEM_TAP = new Pair<>("checklistItemTap", null);
    public static final Pair<String, String> EVENT_CHECKLIST_ITEM_CREATE = new Pair<>("checklistItemCreate", null);
    public static final Pair<String, String> EVENT_CHECKLIST_ACCESSED = new Pair<>("checklistAccessed", null);
    public static final Pair<String, String> EVENT_CHECKLIST_ITEM_DELETE = new Pair<>("checklistItemDelete", null);
    public static final Pair<String, String> EVENT_CHECKLIST_ITEM_EDIT = new Pair<>("checklistItemEdit", null);
    public static final Pair<String, String> EVENT_CHECKLIST_ITEM_CHANGE_STATUS = new Pair<>("checklistItemStatus", null);
    public static final Pair<String, String> EVENT_CHECKLIST_CREATE = new Pair<>("checklistCreate", null);
    public static final Pair<String, String> EVENT_CHECKLIST_DELETE = new Pair<>("checklistDelete", null);
    /**
     * EVENT_CHECKLIST_EDIT holds "checklistChange", while EVENT_CHECKLIST_ITEM_EDIT holds
     * "checklistItemEdit", so list edits and item edits use different words.
     */
    public static final Pair<String, String> EVENT_CHECKLIST_EDIT = new Pair<>("checklistChange", null);
    public static final Pair<String, String> EVENT_CHECKLIST_ITEM_DETAIL = new Pair<>("checklistItemDetail", null);
    /**
     * The payment and share entries hold "managePayment" and "socialShare", both with null tags.
     */
    public static final Pair<String, String> EVENT_MANAGE_PAYMENT = new Pair<>("managePayment", null);
    public static final Pair<String, String> EVENT_SOCIAL_SHARE = new Pair<>("socialShare", null);
    /**
     * The field is named EVENT_PREFERENCES_COUNTRY_SELECTION, but its string is "countryPicker".
     * Events.COUNTRY_SELECTION, by contrast, holds "countrySelection".
     */
    public static final Pair<String, String> EVENT_PREFERENCES_COUNTRY_SELECTION = new Pair<>("countryPicker", null);
    /**
     * These two fields hold "searchIcons" and "searchCtaWeb" and lack the EVENT_ prefix that most
     * outer fields carry.
     */
    public static final Pair<String, String> BOOK_A_HOLIDAY_TABS_SELECTION = new Pair<>("searchIcons", null);
    public static final Pair<String, String> BOOK_A_HOLIDAY_TABS_WEB_CTA = new Pair<>("searchCtaWeb", null);
    /**
     * EVENT_APP_OPENED holds "appLaunch" with a null tag.
     */
    public static final Pair<String, String> EVENT_APP_OPENED = new Pair<>("appLaunch", null);
    /**
     * Booking retrieval has two separate names here, intent and submit. Events has its own
     * accountRetrieveBooking and accountRetrieveBookingError, which are different strings again.
     */
    public static final Pair<String, String> EVENT_RETRIEVE_BOOKING_INTENT = new Pair<>("retrieveBookingIntent", null);
    public static final Pair<String, String> EVENT_RETRIEVE_BOOKING_SUBMIT = new Pair<>("retrieveBookingSubmit", null);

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
     * here null. A reference must be qualified with "Events." to reach these.
     */
    public static class Events {
        /**
         * The account entries mix lowerCamel fields, whose values equal their names, with
         * GROUP_CUSTOMER_ACCOUNT_ fields, whose values start with "account" but otherwise differ
         * from the field name.
         */
        public static final Pair<String, String> accountLauncher = new Pair<>("accountLauncher", null);
        /**
         * This holds "accountVerification", and EMAIL_VERIFICATION_SENT holds
         * "accountVerificationNotification". A prefix test on "accountVerification" would match
         * both, so compare whole strings.
         */
        public static final Pair<String, String> GROUP_CUSTOMER_ACCOUNT_CLICK_ON_EMAIL_VERIFICATION = new Pair<>("accountVerification", null);
        public static final Pair<String, String> accountLogin = new Pair<>("accountLogin", null);
        public static final Pair<String, String> GROUP_CUSTOMER_ACCOUNT_REGISTER_CLICKED = new Pair<>("accountRegister", null);
        public static final Pair<String, String> GROUP_CUSTOMER_ACCOUNT_EMAIL_VERIFICATION_SENT = new Pair<>("accountVerificationNotification", null);
        public static final Pair<String, String> accountRetrieveBooking = new Pair<>("accountRetrieveBooking", null);
        public static final Pair<String, String> accountRetrieveBookingError = new Pair<>("accountRetrieveBookingError", null);
        public static final Pair<String, String> GROUP_CUSTOMER_ACCOUNT_RECOVER_PASSWORD_CLICKED = new Pair<>("accountPasswordRecover", null);
        public static final Pair<String, String> GROUP_CUSTOMER_ACCOUNT_FORGOT_PASSWORD_NOTIFICATION_DISPLAYED = new Pair<>("accountPasswordNotification", null);
        /**
         * The continue-without-bookings field holds "accountBookingMigrationSync", a value that
         * does not echo its field name.
         */
        public static final Pair<String, String> GROUP_CUSTOMER_ACCOUNT_CONTINUE_WITHOUT_BOOKINGS_CLICKED = new Pair<>("accountBookingMigrationSync", null);
        /**
         * The profile log-in field holds "accountProfileIn", the counterpart of the
         * "accountProfileOut" value two fields below.
         */
        public static final Pair<String, String> GROUP_CUSTOMER_ACCOUNT_PROFILE_LOG_IN = new Pair<>("accountProfileIn", null);
        /**
         * Same string as the outer AnalyticNames.EVENT_ACCOUNT_PROFILE_LOGOUT. Which class a caller
         * references makes no difference to the value.
         */
        public static final Pair<String, String> GROUP_CUSTOMER_ACCOUNT_PROFILE_LOG_OUT = new Pair<>("accountProfileOut", null);
        /**
         * The login error and social tap entries are lowerCamel fields whose values equal their
         * names.
         */
        public static final Pair<String, String> accountLoginError = new Pair<>("accountLoginError", null);
        public static final Pair<String, String> accountSocialTap = new Pair<>("accountSocialTap", null);
        /**
         * These are the excursion search entries. EXCURSION_RECENT_SEARCH holds "viewedExcursion",
         * not a name that mentions search.
         */
        public static final Pair<String, String> EXCURSION_SEARCH_SELECTION = new Pair<>("excursionSearchSelection", null);
        public static final Pair<String, String> EXCURSION_SEARCH_WHERE_TO = new Pair<>("excursionWhereTo", null);
        public static final Pair<String, String> EXCURSION_SEARCH_NATIVE_CTA = new Pair<>("excursionNativeCta", null);
        public static final Pair<String, String> EXCURSION_SEARCH_PICKUP_TAB = new Pair<>("excursionPickupTab", null);
        public static final Pair<String, String> EXCURSION_RECENT_SEARCH = new Pair<>("viewedExcursion", null);
        /**
         * In the holiday shortlist entries, the map and carousel variants hold
         * "tapMapResultsShortlist" and "tapCarouselShortlist", and the saved-list actions share
         * the "holidaySaved" prefix.
         */
        public static final Pair<String, String> SHORTLIST_HOLIDAY_SHORTLIST = new Pair<>("holidayShortlist", null);
        public static final Pair<String, String> SHORTLIST_HOLIDAY_MAP_SHORTLIST = new Pair<>("tapMapResultsShortlist", null);
        public static final Pair<String, String> SHORTLIST_NATIVE_HOLIDAY_CAROUSEL_SHORTLIST = new Pair<>("tapCarouselShortlist", null);
        public static final Pair<String, String> SHORTLIST_HOLIDAY_SAVED_VIEW = new Pair<>("holidaySavedView", null);
        public static final Pair<String, String> SHORTLIST_HOLIDAY_SAVED_TAP = new Pair<>("holidaySavedTap", null);
        public static final Pair<String, String> SHORTLIST_HOLIDAY_SAVED_MORE = new Pair<>("holidaySavedMore", null);
        public static final Pair<String, String> SHORTLIST_HOLIDAY_SAVED_DELETE_SWIPE = new Pair<>("holidaySavedSwipe", null);
        public static final Pair<String, String> SHORTLIST_HOLIDAY_SAVED_EDIT = new Pair<>("holidaySavedEdit", null);
        /**
         * The excursion shortlist values put words in a different order from the holiday ones, for
         * example "mySavedExcursion" and "swipeSavedExcursion". Swipe-delete and plain delete are
         * two separate names.
         */
        public static final Pair<String, String> SHORTLIST_EXCURSION_SHORTLIST = new Pair<>("mySavedExcursion", null);
        public static final Pair<String, String> SHORTLIST_VIEW_SAVED_EXCURSION = new Pair<>("viewSavedExcursion", null);
        public static final Pair<String, String> SHORTLIST_SAVE_EXCURSION = new Pair<>("saveExcursion", null);
        public static final Pair<String, String> SHORTLIST_EXCURSION_SAVED_DELETE_SWIPE = new Pair<>("swipeSavedExcursion", null);
        public static final Pair<String, String> SHORTLIST_EXCURSION_SAVED_EDIT = new Pair<>("editSavedExcursion", null);
        public static final Pair<String, String> SHORTLIST_EXCURSION_SAVED_DELETE = new Pair<>("deleteSavedExcursion", null);
        /**
         * SHORTLIST_EXCURSION_EMPTY holds the plural "noSavedExcursions", unlike the singular
         * names around it.
         */
        public static final Pair<String, String> SHORTLIST_EXCURSION_EMPTY = new Pair<>("noSavedExcursions", null);
        /**
         * The booked-excursion details, contact and switch entries share the "excursionBooking"
         * prefix.
         */
        public static final Pair<String, String> EXCURSION_BOOKED_DETAILS = new Pair<>("excursionBookingDetails", null);
        public static final Pair<String, String> EXCURSION_BOOKED_CONTACT = new Pair<>("excursionBookingContact", null);
        public static final Pair<String, String> EXCURSION_BOOKED_SWITCH = new Pair<>("excursionBookingSwitch", null);
        /**
         * VIEW_CONTENT holds "inFlightCta", which is shorter than the connection entry's
         * "inFlightEntertainment".
         */
        public static final Pair<String, String> IN_FLIGHT_ENTERTAINMENT_CONNECTION = new Pair<>("inFlightEntertainment", null);
        public static final Pair<String, String> IN_FLIGHT_ENTERTAINMENT_VIEW_CONTENT = new Pair<>("inFlightCta", null);
        /**
         * The preference, emergency contact, edit search and contact us entries are single
         * untagged names. The EVENT suffix on two of these fields appears only in the field name.
         */
        public static final Pair<String, String> PREFERENCE_SETTINGS_TAP = new Pair<>("preferenceSettingsTap", null);
        public static final Pair<String, String> EDIT_EMERGENCY_CONTACT_EVENT = new Pair<>("editEmergencyContact", null);
        public static final Pair<String, String> EDIT_SEARCH = new Pair<>("editSearch", null);
        public static final Pair<String, String> CONTACT_US_EVENT = new Pair<>("contactUs", null);
        /**
         * These two fields share the "meltemex" prefix with the outer meltemex entries but are
         * declared in Events, apart from those entries.
         */
        public static final Pair<String, String> MELTEMEX_PAX_PROGRESS = new Pair<>("meltemexPaxProgress", null);
        public static final Pair<String, String> MELTEMEX_PAX_ERROR = new Pair<>("meltemexPaxError", null);
        /**
         * All seven TDX entries hold values starting with "tdx". Destination carousel and view all
         * are distinct names.
         */
        public static final Pair<String, String> TDX_INTRO_DESTINATION = new Pair<>("tdxIntroDestination", null);
        public static final Pair<String, String> TDX_EXPLORE_INFO = new Pair<>("tdxExploreInfo", null);
        public static final Pair<String, String> TDX_EXPLORE_DETAILS = new Pair<>("tdxExploreDetails", null);
        public static final Pair<String, String> TDX_EXPLORE_TABS = new Pair<>("tdxExploreTabs", null);
        public static final Pair<String, String> TDX_TRAVEL_ADVICE = new Pair<>("tdxTravelAdvice", null);
        public static final Pair<String, String> TDX_DESTINATION_CAROUSEL = new Pair<>("tdxDestinationCarousel", null);
        public static final Pair<String, String> TDX_DESTINATION_VIEW_ALL = new Pair<>("tdxDestinationViewAll", null);
        /**
         * Every complaint value starts with "complaint" except COMPLAINT_RAISE, which holds
         * "raiseComplaint".
         */
        public static final Pair<String, String> COMPLAINT_RAISE = new Pair<>("raiseComplaint", null);
        public static final Pair<String, String> COMPLAINT_DETAILS = new Pair<>("complaintDetails", null);
        public static final Pair<String, String> COMPLAINT_NOTIFICATION = new Pair<>("complaintNotification", null);
        public static final Pair<String, String> COMPLAINT_COMPLETION = new Pair<>("complaintCompletion", null);
        public static final Pair<String, String> COMPLAINT_SUMMARY_BACK = new Pair<>("complaintSummaryBack", null);
        public static final Pair<String, String> COMPLAINT_MANAGEMENT = new Pair<>("complaintManagement", null);
        public static final Pair<String, String> COMPLAINT_DELETION = new Pair<>("complaintDeletion", null);
        public static final Pair<String, String> COMPLAINT_SUBMISSION = new Pair<>("complaintSubmission", null);
        /**
         * The file entries all share "complaintFile". A prefix test on it would also match upload,
         * error, retry and delete, so compare whole names.
         */
        public static final Pair<String, String> COMPLAINT_FILE = new Pair<>("complaintFile", null);
        public static final Pair<String, String> COMPLAINT_FILE_UPLOAD = new Pair<>("complaintFileUpload", null);
        public static final Pair<String, String> COMPLAINT_FILE_ERROR = new Pair<>("complaintFileError", null);
        public static final Pair<String, String> COMPLAINT_FILE_RETRY = new Pair<>("complaintFileRetry", null);
        public static final Pair<String, String> COMPLAINT_FILE_DELETE = new Pair<>("complaintFileDelete", null);
        /**
         * The widget banner and app initialisation entries hold "widgetBannerTap" and
         * "appInitializationLanguage", both with null tags.
         */
        public static final Pair<String, String> WIDGET_BANNER_TAP = new Pair<>("widgetBannerTap", null);
        public static final Pair<String, String> APP_INITIALIZATION_LANGUAGE = new Pair<>("appInitializationLanguage", null);
        public static final Pair<String, String> COUNTRY_CHANGE = new Pair<>("countryChange", null);
        /**
         * Holds "countrySelection", whereas the outer EVENT_PREFERENCES_COUNTRY_SELECTION holds
         * "countryPicker".
         */
        public static final Pair<String, String> COUNTRY_SELECTION = new Pair<>("countrySelection", null);
        /**
         * Ends the country entries. COUNTRY_CHANGE, COUNTRY_SELECTION and COUNTRY_SELECTION_CONFIRM
         * are separate names with null tags.
         */
        public static final Pair<String, String> COUNTRY_SELECTION_CONFIRM = new Pair<>("countrySelectionConfirm", null);

        static {
            // Name that is created but not kept in any field
            new Pair<>("excursionSelectedDate", null);
        }
    }

    public static class ScreenNames {
    }

    /**
     * Calls containsKey and then get, which is two hash lookups. No value put into the map is
     * null, so the result equals getOrDefault with the unknown label. For "Boat" it returns
     * "booked_ancillary:Boat"; for "boat", "Hotel" or null, containsKey is false and it returns
     * "booked_ancillary:unknown". A null argument does not throw, because HashMap accepts null in
     * containsKey.
     */
    public static String getBookedAncillary(String bookedName) {
        return ancillaryNames.containsKey(bookedName)
                ?   ancillaryNames.get(bookedName)
                :   "booked_ancillary:unknown";
    }

}
