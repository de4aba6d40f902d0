package com.valraren.tda.dataingestion.event

import java.util.Locale

class MetadataParamsProvider(
    private val appId: String,
    private val appConfigScheme: String
) {
    /**
     * Only market and module vary. Upper-casing uses the root locale, so the market code
     * does not depend on the device locale.
     */
    fun build(): MetadataParams {
        return MetadataParams(
            version = 1,
            market = appId.uppercase(Locale.ROOT),
            service = "tda",
            module = appConfigScheme,
            sc = "public",
            eventType = "business",
            quality = "high",
            ingestionType = "single"
        )
    }
}
