/*
 * Models the tabs of a booking screen as a closed set of variants, so a when over the type can
 * cover every case. Each variant passes its title and icon up as iconTitle and iconId and
 * overrides deepLink, so callers can read those three without knowing the variant.
 */
package com.valraren.tda.components.excursions.models

sealed class BookHolidayModelTabType(
    open val deepLink: String,
    open val iconTitle: String,
    open val iconId: Int
) {
    data class BookHolidayTab(
        val title: String,
        val icon: Int,
        override val deepLink: String
    ) : BookHolidayModelTabType(deepLink, title, icon)

    data class BookExcursionTab(
        val title: String,
        val icon: Int,
        override val deepLink: String
    ) : BookHolidayModelTabType(deepLink, title, icon)

    data class BookHolidayFlightTab(
        val title: String,
        val icon: Int,
        override val deepLink: String
    ) : BookHolidayModelTabType(deepLink, title, icon)

    /**
     * This is the only variant that carries a disclaimer, and that value may be null.
     */
    data class BookHolidayBrowserTab(
        val title: String,
        val icon: Int,
        val disclaimer: String?,
        override val deepLink: String
    ) : BookHolidayModelTabType(deepLink, title, icon)

    data class BookMoreTab(
        val title: String,
        val icon: Int,
        override val deepLink: String
    ) : BookHolidayModelTabType(deepLink, title, icon)
}
