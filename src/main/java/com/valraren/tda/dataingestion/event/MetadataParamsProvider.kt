package com.valraren.tda.dataingestion.event

import java.util.Locale

class MetadataParamsProvider(
    private val appId: String,
    private val appConfigScheme: String
) {
    /**
     * Only market and module vary. Upper-casing uses the default locale, so a Turkish default
     * turns "i" into "İ".
     */
    fun build(): MetadataParams {
        return MetadataParams(
            version = 1,
            market = appId.uppercase(Locale.getDefault()),
            service = "tda",
            module = appConfigScheme,
            sc = "public",
            eventType = "business",
            quality = "high",
            ingestionType = "single"
        )
    }
}
