package com.valraren.network.models.response.search.holiday.config.results

import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.currency.Currency
import com.valraren.network.models.response.common.sort.SortOption

/**
 * How a market's holiday results are shown: the sort options, the currency prices are in, the
 * price labels and the default price view. Stored as JSON per market.
 */
data class HolidaySearchResultsConfiguration(
    @JsonProperty("sortingOptions") val sortingOptions: List<SortOption>? = null,
    @JsonProperty("currency") val currency: Currency? = null,
    @JsonProperty("texts") val texts: Texts? = null,
    @JsonProperty("defaultPriceView") val defaultPriceView: DefaultPriceView? = null
) {

    data class Texts(
        @JsonProperty("price") val price: PriceTexts? = null
    )

    /**
     * Translation keys of the per-person and total price labels.
     */
    data class PriceTexts(
        @JsonProperty("perPerson") val perPerson: String? = null,
        @JsonProperty("total") val total: String? = null
    )
}
