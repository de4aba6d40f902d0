/*
 * Converts holiday searches between four shapes: server recent-search responses, stored
 * recent-search entities, the editable search form entity, and the recent-search UI model.
 * mapRecentSearches and mapRecentSearch turn server responses into entities. toRecentSearchEntity
 * reduces a filled form to an entity for storage. updateFormEntity goes the other way: it matches
 * the stored airport and destination codes against the trees in the current SearchContainer to
 * rebuild a form. Passengers are never stored as objects, only as an adult count plus child ages.
 * Both updateFormEntity and toUiModel rebuild them through PassengerManager, adding adults first
 * and then children by age.
 */
package com.valraren.tda.components.search.recentsearches.mappers

import com.valraren.network.models.response.search.holiday.DestinationsGroup
import com.valraren.network.models.response.search.recent.HolidayRecentSearch
import com.valraren.tda.R
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.components.search.holiday.utils.FormTextLengthBinder
import com.valraren.tda.components.search.holiday.utils.PassengersTextBuilder
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel
import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.createUniqueHash
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.HolidayRecentSearchEntity
import com.valraren.tda.data.storage.provider.tables.search.recentsearch.models.Airport
import com.valraren.utils.date.TuiDateFormat
import app.util.date.DateHelper

class HolidayRecentSearchMapper(
    private val formTextLengthBinder: FormTextLengthBinder,
    private val dateUtils: DateHelper,
    private val passengerManager: PassengerManager,
    private val passengersTextBuilder: PassengersTextBuilder,
    private val paxConfigData: PaxConfigData
) {

    /**
     * Walks the destination tree depth first and appends each node whose id appears in
     * destinationCodes, putting a parent before its children. For example, codes ["ES"] against a
     * tree ES → [Mallorca] add only ES. A node is added at most once per visit, however often its
     * id is repeated in the codes.
     */
    private fun addDestinationItems(
        whereTo: MutableList<SelectionItem>,
        destinationsGroup: DestinationsGroup,
        destinationCodes: List<String>
    ) {
        val foundDestinationGroup = destinationCodes.firstOrNull { it == destinationsGroup.id }
        if (foundDestinationGroup != null) {
            whereTo.add(
                SelectionItem(
                    id = destinationsGroup.id,
                    name = destinationsGroup.name,
                    type = destinationsGroup.type,
                    selectionType = null,
                )
            )
        }

        // The walk goes into the children whether or not this node matched, so a selected child
        // under an unselected parent is still found.
        destinationsGroup.destinationsGroupItems?.forEach { destination ->
            addDestinationItems(whereTo, destination, destinationCodes)
        }
    }

    /**
     * Keeps only id and name; the type and selectionType of the item are dropped.
     */
    private fun List<SelectionItem>.toAirports(): List<Airport> = this.map {
        Airport(code = it.id, name = it.name)
    }

    /**
     * Returns (hidden, departure) lists. When a whole airport group was stored, the group goes to
     * hidden and all its airports go to departure. Otherwise each individually stored airport goes
     * to both lists. Example: codes ["LON","MAN"], group LON with LGW and LHR, group NORTH with
     * MAN and LBA → hidden [LON, MAN], departure [LGW, LHR, MAN].
     */
    private fun buildDepartureSelection(
        searchContainer: SearchContainer,
        departureAirportsCodes: List<String>
    ): Pair<List<SelectionItem>, List<SelectionItem>> {
        val hiddenAirports = mutableListOf<SelectionItem>()
        val departureAirports = mutableListOf<SelectionItem>()

        searchContainer.flightsFrom?.airportsGroup?.forEach { group ->
            if (departureAirportsCodes.firstOrNull { it == group.id } != null) {
                // A null group id or name becomes "" here, so the item always has non-null text.
                hiddenAirports.add(
                    SelectionItem(
                        id = group.id ?: "",
                        name = group.name ?: "",
                        type = null,
                        selectionType = null,
                    )
                )

                // Every airport of a selected group is listed, even ones whose codes were not
                // stored.
                group.airports?.forEach { airport ->
                    departureAirports.add(
                        SelectionItem(
                            id = airport.id,
                            name = airport.name,
                            type = "",
                            selectionType = null,
                        )
                    )
                }
            } else {
                group.airports?.forEach { airport ->
                    departureAirportsCodes.firstOrNull { it == airport.id }?.let {
                        SelectionItem(
                            id = airport.id,
                            name = airport.name,
                            type = "",
                            selectionType = null,
                        ).let {
                            // The same SelectionItem instance is shared by both lists.
                            hiddenAirports.add(
                                it
                            )
                            departureAirports.add(
                                it
                            )
                        }
                    }
                }
            }
        }
        return hiddenAirports to departureAirports
    }

    /**
     * Yields (date-picker text, isPast). If the stored date cannot be parsed, the result is ("",
     * false). If formatting returns null, the text is "" but the past flag is still computed from
     * the parsed date.
     */
    private fun getDateSummary(recentSearchEntity: HolidayRecentSearchEntity): Pair<String, Boolean> =
        dateUtils.parseStringDate(
            inputString = recentSearchEntity.departureDate,
            format = TuiDateFormat.FORMAT_DATE
        )?.let {
            dateUtils.format(
                input = it,
                format = TuiDateFormat.FORMAT_TUI_DATE_PICKER
            ).orEmpty() to it.before(dateUtils.getNow())
        } ?: ("" to false)

    /**
     * Rebuilds a search form from a stored recent search, resolving stored codes against the
     * current searchContainer. Codes missing from those trees are silently dropped. When
     * isInvalidDate is true, the form's departure date is cleared.
     */
    fun updateFormEntity(
        holidayRecentSearch: HolidayRecentSearchEntity,
        holidaySearchFormEntity: HolidaySearchFormEntity,
        isInvalidDate: Boolean,
        configContainer: ConfigContainer,
        searchContainer: SearchContainer
    ): HolidaySearchFormEntity {
        // PassengerManager returns new lists, so each add reassigns this variable instead of
        // mutating it.
        var passengers = emptyList<Passenger>()

        val (hiddenAirports, selectedAirports) = buildDepartureSelection(
            searchContainer,
            holidayRecentSearch.departureAirports.map { it.code }
        )

        val whereTo = mutableListOf<SelectionItem>()
        searchContainer.destinationsGroup?.forEach { group ->
            group.let {
                addDestinationItems(
                    whereTo,
                    it,
                    holidayRecentSearch.destinations.map { it.code }
                )
            }
        }

        // An empty stored date skips parsing and gives null directly.
        val departureDate = if (holidayRecentSearch.departureDate.isEmpty()) null else dateUtils
            .parseStringDate(holidayRecentSearch.departureDate, TuiDateFormat.FORMAT_DATE)

        // orEmpty lets a null and an empty return date take the same path to null.
        val returnDate = holidayRecentSearch.returnDate.orEmpty().run {
            when (this.isEmpty()) {
                true -> null
                false -> dateUtils.parseStringDate(this, TuiDateFormat.FORMAT_DATE)
            }
        }

        // When the date is flagged invalid, both ends become null, so the rebuilt form carries no
        // departure date.
        val dateRange = if (isInvalidDate) Pair(null, null) else Pair(departureDate, returnDate)

        // This mutates the injected paxConfigData and must run before the passenger rebuild below,
        // which reads it.
        paxConfigData.updateFromHolidayConfig(configContainer.holidayConfig)

        // Adults are added before children. For 2 adults and childrenAges [5, 10], there are two
        // addAdult calls followed by two addPassengerByAge calls.
        repeat(holidayRecentSearch.numberOfAdults) {
            passengers = passengerManager.addAdult(
                passengers,
                paxConfigData
            )
        }
        holidayRecentSearch.childrenAges?.forEach {
            passengers = passengerManager.addPassengerByAge(passengers, it, paxConfigData)
        }

        // copy is called with positional arguments, so they bind to the leading constructor
        // parameters of HolidaySearchFormEntity in declaration order. Reordering that class would
        // reassign these values without a compile error.
        return holidaySearchFormEntity.copy(
            hiddenAirports,
            selectedAirports,
            whereTo,
            dateRange.first,
            holidayRecentSearch.duration,
            holidayRecentSearch.flexible,
            passengers
        )
    }

    /**
     * Both type fields are set to "" because stored airports keep only code and name.
     */
    private fun List<Airport>.toSelectionItems(): List<SelectionItem> = this.map {
        SelectionItem(
            id = it.code,
            name = it.name,
            selectionType = "",
            type = ""
        )
    }

    /**
     * Snapshots the form for storage. searchId comes from the form's hash, so equal forms get
     * equal ids. The timestamp is the current time, and returnDate is always stored as "".
     */
    fun toRecentSearchEntity(formEntity: HolidaySearchFormEntity): HolidayRecentSearchEntity {
        val passengers = formEntity.passengers.orEmpty()
        // Passengers are kept only as an adult count and a list of ages; updateFormEntity and
        // toUiModel rebuild them from these.
        val numAdults = passengerManager.countAdults(passengers)
        val childAges = passengerManager.getPassengerAges(passengers)

        return HolidayRecentSearchEntity(
            searchId = formEntity.createUniqueHash().toString(),
            timestamp = dateUtils.format(
                input = dateUtils.getNow(),
                format = TuiDateFormat.FORMAT_ZONE_TIMESTAMP
            ).orEmpty(),
            departureAirports = formEntity.departureAirports
                .orEmpty()
                .toAirports(),
            destinations = formEntity.whereTo
                .orEmpty()
                .toAirports(),
            departureDate = dateUtils.format(
                input = formEntity.departureDate,
                format = TuiDateFormat.FORMAT_DATE
            ).orEmpty(),
            returnDate = "",
            flexible = formEntity.flexibility,
            duration = formEntity.duration,
            numberOfAdults = numAdults,
            childrenAges = childAges
        )
    }

    fun mapRecentSearches(holidayRecentSearches: List<HolidayRecentSearch>):
            MutableList<HolidayRecentSearchEntity> {
        // One entity per response, kept in input order; an empty input gives an empty list.
        val recentSearch = mutableListOf<HolidayRecentSearchEntity>()
        holidayRecentSearches.forEach {
            recentSearch.add(
                mapRecentSearch(it)
            )
        }
        return recentSearch
    }

    /**
     * Null airport lists become empty lists. A single flexibility or duration value is wrapped in
     * a one-element list with default = false, and a null value stays null.
     */
    fun mapRecentSearch(toBeMapped: HolidayRecentSearch): HolidayRecentSearchEntity =
        with(toBeMapped) {
            HolidayRecentSearchEntity(
                searchId = this.searchId,
                timestamp = this.timestamp,
                departureAirports = this.departureAirports?.map { from ->
                    Airport(
                        name = from.name,
                        code = from.code
                    )
                } ?: listOf(),
                destinations = this.destinations?.map { to ->
                    Airport(
                        code = to.code,
                        name = to.name
                    )
                } ?: listOf(),
                departureDate = this.departureDate.orEmpty(),
                returnDate = this.returnDate,
                flexible = this.flexibility?.let {
                    listOf(
                        FlexibleOption(
                            default = false,
                            id = it.id,
                            name = it.name
                        )
                    )
                },
                duration = this.duration?.let {
                    listOf(
                        DurationOption(
                            default = false,
                            id = it.id,
                            name = it.name,
                            isSelected = true
                        )
                    )
                },
                numberOfAdults = this.numberOfAdults,
                childrenAges = this.childrenAges
            )
        }

    /**
     * The paxConfigData parameter shadows the class field, so passengers here are built with the
     * caller's configuration, not the injected one.
     */
    fun toUiModel(
        recentSearchEntity: HolidayRecentSearchEntity,
        paxConfigData: PaxConfigData
    ): HolidayRecentSearchUiModel = run {
        val destinations = recentSearchEntity.destinations.toSelectionItems()
        // An empty destination list falls back to the given string resource.
        val destinationSummary = formTextLengthBinder.createTextLengthBinding(
            list = destinations,
            fallBackInCaseOfEmptyStringId = R.string.search_panel_my_recent_searches_destination
        )

        val departure = recentSearchEntity.departureAirports.toSelectionItems()
        // Departures pass two string resources positionally; what each is used for depends on
        // createTextLengthBinding.
        val departureSummary = formTextLengthBinder.createTextLengthBinding(
            departure,
            R.string.search_panel_my_recent_searches_from_title,
            R.string.search_panel_my_recent_searches_departure
        )

        var passengers = emptyList<Passenger>()
        repeat(recentSearchEntity.numberOfAdults) {
            passengers = passengerManager.addAdult(
                passengers,
                paxConfigData
            )
        }

        recentSearchEntity.childrenAges?.forEach {
            passengers = passengerManager.addPassengerByAge(
                passengers,
                it,
                paxConfigData
            )
        }

        // id is the storage row id, while dataId is the searchId shared with server data.
        HolidayRecentSearchUiModel(
            id = recentSearchEntity.rowId,
            dataId = recentSearchEntity.searchId,
            fitDestinationsText = destinationSummary,
            fitDeparturesText = departureSummary,
            passengers = passengersTextBuilder.formatPassengers(passengers),
            dateAndValidation = getDateSummary(
                recentSearchEntity
            )
        )
    }
}
