/*
 * Models the two pickup tab kinds, which hold the same fields and differ only by class.
 */
package com.valraren.tda.components.excursions.adapters.pickups

sealed class ExcursionPickupTabModelType(
    open val excursionId: String,
    open val title: String,
    fromDate: String?,
    toDate: String?
) {
    /**
     * The base class stores no dates, so only the subclass properties hold them; a PickupTab never
     * equals a HotelTab that has the same fields.
     */
    data class PickupTab(
        val tabExcursionId: String,
        val tabTitle: String,
        val fromDate: String?,
        val toDate: String?
    ) : ExcursionPickupTabModelType(tabExcursionId, tabTitle, fromDate, toDate)

    data class HotelTab(
        val tabExcursionId: String,
        val tabTitle: String,
        val fromDate: String?,
        val toDate: String?
    ) : ExcursionPickupTabModelType(tabExcursionId, tabTitle, fromDate, toDate)
}
