/*
 * Key names of the event JSON. Only propertyName is sent, so changing it changes what the endpoint
 * receives, while renaming a constant does not.
 */
package com.valraren.tda.dataingestion.event

enum class EventProperty(val propertyName: String) {
    /**
     * Keys from here down to IngestionType sit inside the metadata object.
     */
    Metadata("metadata"),
    EventName("eventName"),
    Version("version"),
    Market("market"),
    Service("service"),
    Module("module"),
    OccurredAt("occurredAt"),
    SubmittedAt("submittedAt"),
    Pd("pd"),
    Sc("sc"),
    EventType("eventType"),
    Quality("quality"),
    IngestionType("ingestionType"),

    /**
     * Object key that groups account identity fields.
     */
    CustomerDomainMetadata("customerDomainMetadata"),
    GigyaCustomerAccountId("gigyaCustomerAccountId"),
    BrazeDeviceId("brazeDeviceId"),

    // tdaMetadata
    TdaMetadata("tdaMetadata"),
    TdaAppVersion("tdaAppVersion"),
    TdaAppLanguage("tdaAppLanguage"),
    TdaAppSearchCountry("tdaAppSearchCountry"),
    TdaPushEnabled("tdaPushEnabled"),
    TdaDeviceLocale("tdaDeviceLocale"),
    TdaDeviceOS("tdaDeviceOS"),
    TdaDeviceOSVersion("tdaDeviceOSVersion"),
    TdaDeviceType("tdaDeviceType"),
    TdaDeviceModel("tdaDeviceModel"),
    TdaDeviceScreenWidth("tdaDeviceScreenWidth"),
    TdaDeviceScreenHeight("tdaDeviceScreenHeight"),
    TdaDeviceTimeZone("tdaDeviceTimeZone"),

    Payload("payload")
}
