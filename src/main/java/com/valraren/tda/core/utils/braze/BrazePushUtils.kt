/*
 * Sends app state to Braze: initialize configures the SDK, sets the user id and pushes the custom
 * attributes, and later calls log events or update single attributes. Attribute values come from
 * BrazeCustomAttributesResolver, and every SDK call goes through AppboyProvider.
 */
package com.valraren.tda.core.utils.braze

class BrazePushUtils(
    private val attributesResolver: BrazeCustomAttributesResolver,
    private val appboyProvider: AppboyProvider
) : BrazeProvider {

    override fun getDeviceId() = appboyProvider.getDeviceId()

    /**
     * The resolver falls back to empty strings, so these four calls always set a value and never
     * unset one.
     */
    fun sendCustomAttributes() {
        with(attributesResolver.resolveAttributes()) {
            setUserAttribute("TDA_Source_Market", sourceMarket)
            setUserAttribute("TDA_Brand", brand)
            setUserAttribute("TDA_Selected_App_Language", appSelectedLanguage)
            setUserAttribute("TDA_Selected_Search_Country", searchCountryCode)
        }
    }

    /**
     * Configuration runs first so that the user change and attribute writes that follow use an SDK
     * already given the API key.
     */
    fun initialize(brazeApiKey: String) {
        appboyProvider.configure(brazeApiKey)
        changeUser()
        sendCustomAttributes()
    }

    /**
     * A null map logs nothing at all; otherwise entries with null values are dropped, so {a=1,
     * b=null} is logged as {a=1}.
     */
    fun logEvent(eventName: String, properties: Map<String, String?>?) {
        properties?.let {
            appboyProvider.logCustomEvent(
                eventName,
                properties.mapNotNull { entry ->
                    entry.value?.let { value ->
                        entry.key to value
                    }
                }.toMap()
            )
        }
    }

    fun logSelectBooking(properties: Map<String, String?>?) {
        logEvent("tda_selectbooking", properties)
    }

    /**
     * A null value unsets the attribute instead of setting it; the flush runs in either case when
     * requested.
     */
    fun setUserAttribute(key: String, value: String?, flushImmediately: Boolean = false) {
        value?.let { setNotNullValue ->
            appboyProvider.setCustomUserAttribute(key, setNotNullValue)
        } ?: run {
            appboyProvider.unsetCustomUserAttribute(key)
        }
        if (flushImmediately) {
            appboyProvider.requestImmediateDataFlush()
        }
    }

    /**
     * The user id is the device id, an underscore and the brand, so "d1" with brand "x" gives
     * "d1_x", and an empty brand gives "d1_".
     */
    fun changeUser() {
        appboyProvider.changeUser(
            getDeviceId() + "_" + attributesResolver.resolveAttributes().brand
        )
    }

    fun updateAppLanguage() {
        setUserAttribute("TDA_Selected_App_Language", attributesResolver.resolveAppLanguage())
    }
}
