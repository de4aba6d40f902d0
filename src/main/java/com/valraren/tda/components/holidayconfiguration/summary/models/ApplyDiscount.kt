/*
 * Carries the optional configuration package and summary-and-booking data together as one value;
 * either may be null.
 */
package com.valraren.tda.components.holidayconfiguration.summary.models

import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage
import com.valraren.tda.components.holidayconfiguration.models.SummaryAndBooking

data class ApplyDiscount(val configPackage: ConfigurationPackage?, val summaryAndBooking: SummaryAndBooking?)
