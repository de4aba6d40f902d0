/*
 * Property keys for analytics events; propertyName holds the key string, such as startType.
 */
package com.valraren.tda.core.analytics.event

enum class AppEventProperty(val propertyName: String) {

    StartType("startType")
}
