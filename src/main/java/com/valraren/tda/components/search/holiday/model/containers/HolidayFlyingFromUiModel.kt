/*
 * Carries the flights data and the location flags that FlyingFromTreeNodeMapper reads; each one
 * defaults to null or false.
 */
package com.valraren.tda.components.search.holiday.model.containers

import com.valraren.network.models.response.search.holiday.FlightsFrom

data class HolidayFlyingFromUiModel(
    val flightsFrom: FlightsFrom? = null,
    val hasLocationPermission: Boolean = false,
    val geoLocationActive: Boolean = false
)
