/*
 * Rebuilds a holiday search form entity from a Bundle of search parameters by matching the codes
 * it carries against the default SearchContainer and the holiday config. buildSearchForm is the
 * entry point. It reads the "from[]" and "to[]" code lists and passes them to addDepartureAirports
 * and addDestinations, which append to lists the caller creates. It then parses the departure
 * date, looks up the flexible option and builds the passenger list, adults first and then
 * children. applyDurationSelection is called separately and marks the matching duration on the
 * container's list.
 */
package com.valraren.tda.components.search.results.list.request.mapper

import android.os.Bundle
import app.util.date.DateHelper
import com.valraren.network.models.response.search.holiday.Airport
import com.valraren.network.models.response.search.holiday.DestinationsGroup
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.pax.utils.PassengerManager
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.utils.date.TuiDateFormat

class HolidayFormEntityBundleMapper(
    private val dateUtils: DateHelper,
    private val passengerManager: PassengerManager
) {

    /**
     * Handles each group in flightsFrom in one of two ways. If the group's id is among the codes,
     * the group goes into departureAirports and all of its airports go into
     * departureAirportsLeafs. Otherwise only airports whose own id is listed are added, and they
     * go into both lists. Example: codes ["G1","A5"], with G1 holding A1 and A2 and G2 holding A5,
     * gives departureAirports [G1, A5] and leafs [A1, A2, A5].
     */
    fun addDepartureAirports(
        defaultSearchContainer: SearchContainer,
        departureAirportsCodes: List<String>,
        departureAirports: MutableList<SelectionItem>,
        departureAirportsLeafs: MutableList<SelectionItem>
    ) {
        // Nothing is added when flightsFrom or airportsGroup is null.
        defaultSearchContainer.flightsFrom?.airportsGroup?.forEach { group ->
            val isSelectedGroup = departureAirportsCodes.firstOrNull {
                it == group.id
            } != null
            // Used only for groups that are not selected, so a selected group's airports are never
            // added twice.
            val isSelectedItem: (List<Airport>?) -> Unit = { airports ->
                airports?.forEach { leaf ->
                    val isSelected = departureAirportsCodes.firstOrNull {
                        it == leaf.id
                    } != null
                    if (isSelected) {
                        val item = SelectionItem(
                            leaf.id,
                            leaf.name,
                            "",
                            null
                        )
                        departureAirports.add(item)
                        departureAirportsLeafs.add(item)
                    }
                }

            }
            if (isSelectedGroup) {
                // Group entries get null as the third argument, while airport entries get "".
                departureAirports.add(
                    SelectionItem(
                        group.id.orEmpty(),
                        group.name.orEmpty(),
                        null,
                        null
                    )
                )
                group.airports?.forEach { leaf ->
                    departureAirportsLeafs.add(
                        SelectionItem(
                            leaf.id,
                            leaf.name,
                            "",
                            null
                        )
                    )
                }
            } else {
                isSelectedItem(group.airports)
            }
        }
    }

    /**
     * Sets isSelected to true on every duration whose id equals the "duration" value, changing the
     * container's items in place. It never clears a flag that is already set. The entity is then
     * given that same container list.
     */
    fun applyDurationSelection(
        bundle: Bundle,
        holidaySearchFormEntity: HolidaySearchFormEntity,
        searchContainer: SearchContainer
    ): HolidaySearchFormEntity {
        val durationCode = bundle.getString("duration") ?: ""
        val duration = searchContainer.durations
        duration?.forEach {
            if (it.id == durationCode) {
                it.isSelected = true
            }
        }

        holidaySearchFormEntity.duration = duration
        return holidaySearchFormEntity
    }

    fun buildSearchForm(
        bundle: Bundle,
        configContainer: ConfigContainer,
        defaultSearchContainer: SearchContainer
    ): HolidaySearchFormEntity {
        // Built from the holiday config and passed to passengerManager on every add.
        val paxConfig = PaxConfigData()
        paxConfig.updateFromHolidayConfig(configContainer.holidayConfig)

        // A missing key gives an empty list, so no airports are selected.
        val departureAirportsCodes =
            bundle.getStringArrayList("from[]")
                .orEmpty()
        val departureAirports = mutableListOf<SelectionItem>()
        val departureAirportsLeafs = mutableListOf<SelectionItem>()
        addDepartureAirports(
            defaultSearchContainer,
            departureAirportsCodes,
            departureAirports,
            departureAirportsLeafs
        )

        val destinationCodes =
            bundle.getStringArrayList("to[]").orEmpty()
        val whereTo = mutableListOf<SelectionItem>()
        // Each top-level group is walked recursively through addDestinations.
        defaultSearchContainer.destinationsGroup?.forEach {
            addDestinations(whereTo, it, destinationCodes)
        }

        val departureDate = bundle.getString("departureDate") ?: ""
        val flexibleCode =
            bundle.getString("flexible") ?: ""
        // Null when no option id matches, which leaves the entity's flexible field null.
        val flexibleSelected = configContainer.holidayConfig?.flexibility?.flexibleList?.firstOrNull {
                it.id == flexibleCode
            }
        // getInt returns 0 for a missing key, so no adults are added.
        val passengers = bundle.getInt("numberOfAdults").intOrZero()
        val childrenAges =
            bundle.getIntegerArrayList("childrenAges[]")
                .orEmpty()
        // A missing date arrives here as "".
        val searchDate = dateUtils.parseStringDate(departureDate, TuiDateFormat.FORMAT_DATE)
        var searchPassengers = emptyList<Passenger>()
        // Each add returns a new list that is fed into the next call, and all adults are added
        // before any children.
        repeat(passengers) {
            searchPassengers = passengerManager.addAdult(searchPassengers, paxConfig)
        }
        childrenAges.forEach {
            searchPassengers = passengerManager.addPassengerByAge(searchPassengers, it, paxConfig)
        }

        return HolidaySearchFormEntity(
            departureAirports,
            departureAirportsLeafs,
            whereTo,
            searchDate,
            null,
            flexibleSelected?.let {
                listOf(
                    FlexibleOption(
                        it.default,
                        it.id,
                        it.name
                    )
                )
            },
            searchPassengers,
            -1
        )
    }

    /**
     * Walks the tree depth-first, adding a parent before its descendants. A selected parent does
     * not pull in its children; each node is added only if its own id is listed. Example: codes
     * ["C"] with tree R→C→D adds only C.
     */
    fun addDestinations(
        whereTo: MutableList<SelectionItem>,
        destinationsGroup: DestinationsGroup,
        destinationCodes: List<String>
    ) {
        val isSelectedItem = destinationCodes.firstOrNull {
            it == destinationsGroup.id
        } != null
        if (isSelectedItem) {
            whereTo.add(
                SelectionItem(
                    destinationsGroup.id,
                    destinationsGroup.name,
                    destinationsGroup.type,
                    null
                )
            )
        }
        destinationsGroup.destinationsGroupItems?.forEach {
            addDestinations(
                whereTo, it, destinationCodes
            )
        }
    }

}
