/*
 * Maps a holiday search network response to a SearchContainer by copying its fields. The
 * destinations list is flattened to its destinationsGroup, and each duration is rebuilt as a
 * DurationOption.
 */
package com.valraren.tda.components.search.holiday.form.mappers

import com.valraren.network.models.response.search.holiday.HolidaySearchResponse
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.data.models.search.holiday.DurationOption

object SearchContainerMapper {

    fun mapSearchContainer(response: HolidaySearchResponse) : SearchContainer{

        return SearchContainer(
            flightsFrom = response.flightsFrom,
            destinationsGroup = response.destinationsList?.destinationsGroup,
            destinationSearch = response.destinationSearchList,
            departureDates = response.departureDates,
            durations = response.durations?.map {
                // Each option starts unselected, so no duration is chosen until the form sets one;
                // a null durations list stays null.
                DurationOption(
                    default = it.default,
                    id = it.id,
                    name = it.name,
                    isSelected = false
                )
            },
            startDate = response.startDate,
            endDate = response.endDate
        )
    }
}
