/*
 * Holds four groups of web links, each keyed by country, as properties that Jackson binds to JSON
 * keys with the same names.
 */
package com.valraren.network.models.response.settings

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each property defaults to a new WeblinkByCountries(); only bookAHolidayByCountry is read-only,
 * and the other three can be reassigned.
 */
data class Weblinks (
    @JsonProperty("bookAHolidayByCountry") val bookAHolidayByCountry  : WeblinkByCountries = WeblinkByCountries(),
    @JsonProperty("privacyPolicyByCountry") var privacyPolicyByCountry: WeblinkByCountries = WeblinkByCountries(),
    @JsonProperty("forgotPasswordByCountry") var forgotPasswordByCountry: WeblinkByCountries = WeblinkByCountries(),
    @JsonProperty("termsAndConditionsByCountry") var termsAndConditionsByCountry: WeblinkByCountries = WeblinkByCountries()
)
