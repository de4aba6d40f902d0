package app.system

/**
 * The device's advertising id and whether the user limits ad tracking.
 */
data class AdvertisingInfo(
    val advertisingId: String,
    val isLimitAdTrackingEnabled: Boolean
)
