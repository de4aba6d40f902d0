package com.valraren.tda.dataingestion.event

import app.util.date.DateHelper
import app.core.util.time.TimeProvider

/**
 * tdaMetadataParams, metadataParams and timeProvider are plain constructor parameters, not
 * properties. They are reachable only during construction.
 */
class RequestBodyBuilder(
    tdaMetadataParams: TdaMetadataParams,
    metadataParams: MetadataParams,
    analyticsIdentityProvider: AnalyticsIdentityProvider,
    appLanguageProvider: AppLanguageProvider,
    appSearchCountryProvider: AppSearchCountryProvider,
    dateUtils: DateHelper,
    timeProvider: TimeProvider
) {

    private val analyticsIdentityProvider: AnalyticsIdentityProvider
    private val appLanguageProvider: AppLanguageProvider
    private val appSearchCountryProvider: AppSearchCountryProvider
    private val dateUtils: DateHelper

    /**
     * Assigning in init lets these vals stay non-null without initializers.
     */
    init {
        this.analyticsIdentityProvider = analyticsIdentityProvider
        this.appLanguageProvider = appLanguageProvider
        this.appSearchCountryProvider = appSearchCountryProvider
        this.dateUtils = dateUtils
    }
}
