/*
 * Combines values fixed at construction with values read on each call into one JSON event body.
 * MetadataParams and TdaMetadataParams are built once by their providers and only copied into keys
 * here. The identity, language and search country providers and the TimeProvider are queried on
 * every build, and both timestamps go through dateUtils. The result holds four top-level objects:
 * metadata, customerDomainMetadata, tdaMetadata and payload.
 */
package com.valraren.tda.dataingestion.event

import app.util.date.DateHelper
import app.core.util.time.TimeProvider
import com.valraren.utils.date.TuiDateFormat
import org.json.JSONObject
import java.util.Date

/**
 * Builds the JSON body of an ingested event: the API metadata, the customer domain metadata, the
 * app and device metadata and the event's own payload, under the EventProperty keys.
 */
class RequestBodyBuilder(
    private val tdaMetadataParams: TdaMetadataParams,
    private val metadataParams: MetadataParams,
    analyticsIdentityProvider: AnalyticsIdentityProvider,
    appLanguageProvider: AppLanguageProvider,
    appSearchCountryProvider: AppSearchCountryProvider,
    dateUtils: DateHelper,
    private val timeProvider: TimeProvider
) {

    /**
     * The three providers are kept, rather than their values, so that each build sees their
     * current answers.
     */
    private val analyticsIdentityProvider: AnalyticsIdentityProvider
    private val appLanguageProvider: AppLanguageProvider
    private val appSearchCountryProvider: AppSearchCountryProvider
    /**
     * Formats occurredAt and submittedAt through formatTime.
     */
    private val dateUtils: DateHelper

    /**
     * Copies the constructor parameters into the private fields above; the other two dependencies
     * are declared as properties directly.
     */
    init {
        this.analyticsIdentityProvider = analyticsIdentityProvider
        this.appLanguageProvider = appLanguageProvider
        this.appSearchCountryProvider = appSearchCountryProvider
        this.dateUtils = dateUtils
    }

    /**
     * occurredAt is the given time and submittedAt the time of building. The account id, language
     * and search country are read at each build, so they follow sign-in and setting changes. A
     * missing account id leaves its key out.
     */
    fun build(
        eventName: String,
        hasPersonalData: Boolean,
        pushEnabled: Boolean,
        occurredAt: Long,
        payload: JSONObject
    ): JSONObject = JSONObject()
        .put(EventProperty.Metadata.propertyName, JSONObject()
            .put(EventProperty.EventName.propertyName, eventName)
            .put(EventProperty.Version.propertyName, metadataParams.version)
            .put(EventProperty.Market.propertyName, metadataParams.market)
            .put(EventProperty.Service.propertyName, metadataParams.service)
            .put(EventProperty.Module.propertyName, metadataParams.module)
            .put(EventProperty.OccurredAt.propertyName, formatTime(occurredAt))
            .put(EventProperty.SubmittedAt.propertyName, formatTime(timeProvider.currentTimeMillis()))
            .put(EventProperty.Pd.propertyName, hasPersonalData)
            .put(EventProperty.Sc.propertyName, metadataParams.sc)
            .put(EventProperty.EventType.propertyName, metadataParams.eventType)
            .put(EventProperty.Quality.propertyName, metadataParams.quality)
            .put(EventProperty.IngestionType.propertyName, metadataParams.ingestionType))
        .put(EventProperty.CustomerDomainMetadata.propertyName, JSONObject()
            .put(EventProperty.GigyaCustomerAccountId.propertyName, analyticsIdentityProvider.getAnalyticsId()))
        .put(EventProperty.TdaMetadata.propertyName, with(tdaMetadataParams) {
            // Inside with, appVersion and the device fields resolve to tdaMetadataParams, while
            // the provider calls still use this builder's fields. Screen size can be -1 when
            // TdaMetadataParamsProvider found no display metrics, and that value is sent as is.
            JSONObject()
                .put(EventProperty.TdaAppVersion.propertyName, appVersion)
                .put(EventProperty.TdaAppLanguage.propertyName, appLanguageProvider.getAppLanguage())
                .put(EventProperty.TdaAppSearchCountry.propertyName, appSearchCountryProvider.getAppSearchCountry())
                .put(EventProperty.TdaPushEnabled.propertyName, pushEnabled)
                .put(EventProperty.TdaDeviceLocale.propertyName, deviceLocale)
                .put(EventProperty.TdaDeviceOS.propertyName, deviceOS)
                .put(EventProperty.TdaDeviceOSVersion.propertyName, deviceOSVersion)
                .put(EventProperty.TdaDeviceType.propertyName, deviceType)
                .put(EventProperty.TdaDeviceModel.propertyName, deviceModel)
                .put(EventProperty.TdaDeviceScreenWidth.propertyName, deviceScreenWidth)
                .put(EventProperty.TdaDeviceScreenHeight.propertyName, deviceScreenHeight)
                .put(EventProperty.TdaDeviceTimeZone.propertyName, deviceTimeZone)
        })
        .put(EventProperty.Payload.propertyName, payload)

    /**
     * If dateUtils returns null, org.json's put with a null value removes the key, so the body
     * lacks that timestamp instead of holding a null.
     */
    private fun formatTime(millis: Long): String? =
        dateUtils.formatDate(Date(millis), TuiDateFormat.FORMAT_ZONE_TIMESTAMP)
}
