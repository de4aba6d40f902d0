/*
 * Pairs a posted configuration package with its request type, which the comparator skips when it
 * compares the other types.
 */
package com.valraren.tda.components.holidayconfiguration.helpers

import com.valraren.tda.components.holidayconfiguration.helpers.HolidayConfigSubsectionComparator.RequestType
import com.valraren.tda.components.holidayconfiguration.models.ConfigurationPackage

data class PostRequestTypeWrapper(
    val response: ConfigurationPackage,
    val requestType: RequestType
)
