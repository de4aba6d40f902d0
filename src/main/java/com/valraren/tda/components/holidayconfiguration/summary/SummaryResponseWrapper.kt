/*
 * Nullable wrapper that lets the relay represent an absent response, since RxJava 2 relays reject
 * null values.
 */
package com.valraren.tda.components.holidayconfiguration.summary

import com.valraren.tda.components.holidayconfiguration.models.SummaryAndBooking

data class SummaryResponseWrapper(val response: SummaryAndBooking? = null)
