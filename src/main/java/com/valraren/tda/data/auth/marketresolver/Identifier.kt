/*
 * Marker type with no members; BookingList and GenericBookingIdentifier implement it.
 */
package com.valraren.tda.data.auth.marketresolver

interface Identifier
