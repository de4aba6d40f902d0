/*
 * Turns shortlist user actions into analytics events, and for adds and removals also logs a Braze
 * event with brand, market and package ids. Each tracker builds a small context map, passes it to
 * setContextData and then calls trackEvent, in that order. The dispatcher methods
 * (trackDeleteOption, trackSwipeDelete, trackDeleteAction, trackShortlistEmpty) pick a holiday or
 * excursion tracker by model subtype or ShortlistType. The select and deselect helpers at the end
 * pair one analytics tracker with the matching Braze add or delete event. Holiday status ids are
 * turned into labels by statusName, and raw package ids are passed through systemUtils.md5Hex
 * before they go into context data.
 */
package com.valraren.tda.components.shortlist.analytics

import app.system.SystemUtils
import app.util.date.DateHelper
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistExcursionItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.core.utils.braze.BrazePushUtils
import com.valraren.utils.date.TuiDateFormat

/**
 * Holds no state of its own beyond the injected helpers, so calls are independent and may come in
 * any order.
 */
class ShortlistAnalytics(
    private val systemUtils: SystemUtils,
    private val dateHelper: DateHelper,
    private val marketResolver: MarketResolver,
    private val brazePushUtils: BrazePushUtils
):BaseAnalytics() {

    fun trackScreen(screenName: String) {
        trackScreenView(screenName = screenName)
    }

    fun trackHolidayShortlist(packageId: String, selection: String) {
        val contextValues = hashMapOf(
            "holidaySaved" to systemUtils.md5Hex(packageId),
            "holidayShortlisted" to selection
        )
        setContextData(contextValues)

        trackEvent(AnalyticNames.Events.SHORTLIST_HOLIDAY_SHORTLIST)
    }

    /**
     * Holiday items send the status label and a Braze delete event; excursion items only send the
     * excursion edit event, with no package id.
     */
    fun trackDeleteOption(model: BaseShortlistItemUiModel) {
        when (model) {
            is ShortlistHolidayItemUiModel ->
                trackHolidayMoreOption("delete", model.status, model.packageId)

            is ShortlistExcursionItemUiModel ->
                trackExcursionEdit("delete")
        }
    }

    /**
     * The Braze delete event is sent only when option is exactly "delete"; any other option only
     * records the analytics event.
     */
    fun trackHolidayMoreOption(option: String, holidayStatus: Int, packageId: String) {
        val contextValues = hashMapOf(
            "holidaySavedMoreOption" to option,
            "holidaySavedStatus" to statusName(holidayStatus)
        )
        setContextData(contextValues)

        trackEvent(AnalyticNames.Events.SHORTLIST_HOLIDAY_SAVED_MORE)
        if (option == "delete") {
            sendShortlistDeleteEvent(listOf(packageId))
        }
    }

    /**
     * Each holiday item fires its own edit event with its own context map, so three items give
     * three events, and then a single Braze delete event lists all their ids. A null list fires no
     * edit events and passes an empty id list on.
     */
    fun trackHolidaysEdited(
        holidayShortlistItems: List<ShortlistHolidayItemUiModel>?,
        deleteConfirm: Boolean
    ) {
        val packageIds = mutableListOf<String>()
        holidayShortlistItems?.forEach { item ->
            packageIds.add(item.packageId)
            val contextValues = hashMapOf(
                "holidaySavedOption" to statusName(item.status),
                "holidaySavedDeleteConfirm" to if (deleteConfirm) "confirm" else "cancel"
            )
            setContextData(contextValues)

            trackEvent(AnalyticNames.Events.SHORTLIST_HOLIDAY_SAVED_EDIT)
        }

        sendShortlistDeleteEvent(packageIds)
    }

    /**
     * Maps VALID to "valid", INVALID_DATE to "expired" and EXPIRED to "not_available"; any other
     * id falls through to the else branch.
     */
    fun statusName(holidayStatus: Int): String {
        return when (holidayStatus) {
            ShortlistStatus.VALID.statusId -> "valid"
            ShortlistStatus.INVALID_DATE.statusId -> "expired"
            ShortlistStatus.EXPIRED.statusId -> "not_available"
            else -> ""
        }
    }

    fun trackExcursionEdit(option: String) {
        val contextValues = hashMapOf(
            "edit_saved_excursion" to "edit_excursion",
            "editExcursion" to option
        )
        setContextData(contextValues)

        trackEvent(AnalyticNames.Events.SHORTLIST_EXCURSION_SAVED_EDIT)
    }

    /**
     * The item list is only used for holidays; the excursion branch reports just the confirm or
     * cancel choice.
     */
    fun trackDeleteAction(shortlistType: ShortlistType, shortlistItemsToTrack:List<BaseShortlistItemUiModel>?,deleteConfirm:Boolean) {
        when (shortlistType) {
            ShortlistType.Holidays -> {
                // filterIsInstance drops any excursion models mixed into the list, and a null list
                // stays null.
                val packages = shortlistItemsToTrack?.filterIsInstance<ShortlistHolidayItemUiModel>()
                trackHolidaysEdited(packages, deleteConfirm)
            }

            ShortlistType.Excursions -> {
                trackDeleteExcursion(deleteConfirm)
            }
        }
    }

    fun trackHolidaySavedTap(holidayStatus: Int) {
        val contextValues = hashMapOf(
            "holidaySavedSelected" to "holiday_saved_open",
            "holidaySavedStatus" to statusName(holidayStatus)
        )
        setContextData(contextValues)

        trackEvent(AnalyticNames.Events.SHORTLIST_HOLIDAY_SAVED_TAP)
    }

    /**
     * Only an empty excursion list is tracked; the Holidays branch is deliberately empty, so
     * nothing fires for it.
     */
    fun trackShortlistEmpty(shortlistType: ShortlistType) {
        when (shortlistType) {
            ShortlistType.Holidays -> {}

            ShortlistType.Excursions -> {
                trackExcursionEmpty()
            }
        }
    }

    fun trackExcursionEmpty() {
        val contextValues = hashMapOf(
            "search_excursions" to "search_excursions"
        )
        setContextData(contextValues)

        trackEvent(AnalyticNames.Events.SHORTLIST_EXCURSION_EMPTY)
    }


    /**
     * Same subtype dispatch as trackDeleteOption, but routed to the swipe variants of the events.
     */
    fun trackSwipeDelete(model: BaseShortlistItemUiModel) {
        when (model) {
            is ShortlistHolidayItemUiModel ->
                trackHolidaySwipeDelete(model.status, model.packageId)

            is ShortlistExcursionItemUiModel ->
                trackExcursionSwipeDelete()
        }
    }

    fun trackExcursionSwipeDelete() {
        val contextValues = hashMapOf(
            "swipe_excursion" to "swipe_excursion",
            "swipeExcursion" to "delete_all"
        )
        setContextData(contextValues)

        trackEvent(AnalyticNames.Events.SHORTLIST_EXCURSION_SAVED_DELETE_SWIPE)
    }

    /**
     * Unlike the excursion swipe, this also sends a Braze delete event for the single package id.
     */
    fun trackHolidaySwipeDelete(holidayStatus: Int, packageId: String) {
        val contextValues = hashMapOf(
            "holidaySavedOption" to statusName(holidayStatus)
        )
        setContextData(contextValues)

        trackEvent(AnalyticNames.Events.SHORTLIST_HOLIDAY_SAVED_DELETE_SWIPE)
        sendShortlistDeleteEvent(listOf(packageId))
    }

    fun trackDeleteExcursion(deleteConfirm: Boolean) {
        val contextValues = hashMapOf(
            "tapSavedExcursion" to if (deleteConfirm) "delete_all" else "cancel",
        )
        setContextData(contextValues)
        trackEvent(AnalyticNames.Events.SHORTLIST_EXCURSION_SAVED_DELETE)
    }

    fun trackSnackBarView() {
        val contextValues = hashMapOf(
            "holidaySavedSnackBar" to "holiday_saved_view"
        )
        setContextData(contextValues)
        trackEvent(AnalyticNames.Events.SHORTLIST_HOLIDAY_SAVED_VIEW)
    }

    /**
     * The package id is hashed into the "saveCarouselTap" key, while value ("selected" or
     * "unselected") goes under "saveMapResultsTap".
     */
    fun trackCarouselSave(packageId: String, value: String) {
        val contextValues = hashMapOf(
            "saveCarouselTap" to systemUtils.md5Hex(packageId),
            "saveMapResultsTap" to value
        )
        setContextData(contextValues)
        trackEvent(AnalyticNames.Events.SHORTLIST_NATIVE_HOLIDAY_CAROUSEL_SHORTLIST)
    }

    fun trackHolidayMapSave(packageId: String, selectionType: Boolean) {
        val contextValues = hashMapOf(
            "holidaySaved" to systemUtils.md5Hex(packageId),
            "saveMapResultsTap" to if (selectionType) "selected" else "unselected"
        )
        setContextData(contextValues)
        trackEvent(AnalyticNames.Events.SHORTLIST_HOLIDAY_MAP_SHORTLIST)
    }

    /**
     * The timestamp is converted through dateHelper and formatted with TuiDateFormat.FORMAT_DATE
     * before it is sent.
     */
    fun sendShortlistAddEvent(packageId: String, departureTimestamp: Long) {
        val departureDate =
            dateHelper.formatDate(
                dateHelper.fromTimestamp(departureTimestamp),
                TuiDateFormat.FORMAT_DATE
            )
        val props = mapOf(
            "PackageID" to packageId,
            "Departure_Date" to departureDate,
            "TDA_Brand" to marketResolver.appSchemeValue,
            "TDA_Market" to marketResolver.marketGroup?.name
        )
        brazePushUtils.logEvent("tda_shortlist_add", props)
    }

    /**
     * Example: ids ["a", "b"] give Count "2", PackageID0 "a" and PackageID1 "b" beside the brand
     * and market keys. An empty list gives Count "0" and no PackageID keys.
     */
    fun sendShortlistDeleteEvent(packageIds: List<String>) {
        // At most 253 package ids are sent with the event
        val excursionIds = packageIds.take(253)
        val props = mapOf(
            "TDA_Brand" to marketResolver.appSchemeValue,
            "TDA_Market" to marketResolver.marketGroup?.name,
            "Count" to excursionIds.size.toString()
        )
        // Keys are numbered from zero by position, so they cannot collide with the fixed keys in
        // props when the two are joined below.
        val parameters = excursionIds.mapIndexed { index, s ->
            Pair("PackageID" + index, s)
        }
        brazePushUtils.logEvent("tda_shortlist_delete", props + parameters)
    }

    /**
     * Each of these helpers pairs one analytics tracker with one Braze call: select variants send
     * the add event with a departure date, and deselect variants send the delete event for the
     * single id.
     */
    fun deselectCarouselItem(packageId: String) {
        trackCarouselSave(packageId, "unselected")
        sendShortlistDeleteEvent(listOf(packageId))
    }

    fun selectHolidayShortlist(packageId: String, departureDate: Long) {
        trackHolidayShortlist(packageId, "selected")
        sendShortlistAddEvent(packageId, departureDate)
    }

    fun selectHolidayMap(packageId: String, departureDate: Long) {
        trackHolidayMapSave(packageId, true)
        sendShortlistAddEvent(packageId, departureDate)
    }

    fun deselectHolidayMap(packageId: String) {
        trackHolidayMapSave(packageId, false)
        sendShortlistDeleteEvent(listOf(packageId))
    }


    fun unshortlistHoliday(packageId: String) {
        trackHolidayShortlist(packageId, "unselected")
        sendShortlistDeleteEvent(listOf(packageId))
    }

    fun selectCarouselItem(packageId: String, departureDate: Long) {
        trackCarouselSave(packageId, "selected")
        sendShortlistAddEvent(packageId, departureDate)
    }

    companion object
}
