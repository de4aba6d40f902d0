package app.remoteconfig

import app.security.Certificate

/**
 * Lets callers read feature flags and certificates without depending on where the remote config
 * values come from.
 */
interface RemoteConfigReader {

    /**
     * check if holiday details carousel is enabled
     *
     * @return true if enabled false otherwise
     */
    val isHolidayDetailsCarouselEnabled: Boolean

    /**
     * check if param value is true/false for param key
     *
     * @param paramKey the param key
     * @return true if enabled false otherwise
     */
    fun isFeatureEnabled(paramKey: String): Boolean

    /**
     * the held certificates read from the remote config
     */
    val certificates: List<Certificate>

}
