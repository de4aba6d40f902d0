/*
 * Tab identifier strings for accommodation overview, location, rooms and facilities.
 */
package com.valraren.tda.data.models.api.booking.accommodation

const val TAB_OVERVIEW = "OVERVIEW"
const val TAB_LOCATION = "LOCATION"
const val TAB_ROOMS = "ROOMS"
const val TAB_FACILITIES = "FACILITIES"
