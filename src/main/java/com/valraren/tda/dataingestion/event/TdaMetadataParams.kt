/*
 * App and device facts for tdaMetadata: screen sizes are -1 when unknown, and the time zone is an
 * hour offset.
 */
package com.valraren.tda.dataingestion.event

data class TdaMetadataParams(
    val appVersion: String,
    val deviceLocale: String,
    val deviceOS: String,
    val deviceOSVersion: String,
    val deviceType: String,
    val deviceModel: String,
    val deviceScreenWidth: Int,
    val deviceScreenHeight: Int,
    val deviceTimeZone: Int
)
