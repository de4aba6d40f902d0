package com.valraren.tda.components.excursions.mappers

/**
 * Has no members, so it adds no contract of its own to implementers.
 */
interface ExcursionBookingDeepLinkFormatter
