/*
 * Values written under the metadata key, besides the event name and timestamps.
 */
package com.valraren.tda.dataingestion.event

data class MetadataParams(
    val version: Int,
    val market: String,
    val service: String,
    val module: String,
    val sc: String,
    val eventType: String,
    val quality: String,
    val ingestionType: String
)
