package com.valraren.tda.dataingestion.event

/**
 * The country the user searches holidays in, sent with every ingested event as
 * tdaAppSearchCountry.
 */
interface AppSearchCountryProvider {
    fun getAppSearchCountry(): String
}
