/*
 * Settings for DataTracker: market source, module and ingestion endpoint.
 */
package com.valraren.tda.dataingestion

data class DataTrackerParams(
    val appId: String,
    val appConfigScheme: String,
    val ingestionApiUrl: String // endpoint url
)
