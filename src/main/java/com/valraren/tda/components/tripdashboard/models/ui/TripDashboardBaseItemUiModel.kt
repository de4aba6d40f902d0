/*
 * Shared base for trip dashboard item models: each constructor passes an integer item type to
 * BaseViewModel, optionally with a data id or rebuilt from a Parcel, and the nested Types
 * constants list the ten kinds that subclasses pass.
 */
package com.valraren.tda.components.tripdashboard.models.ui

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/** Abstract base class of the trip dashboard item models */
abstract class TripDashboardBaseItemUiModel : BaseViewModel {

    constructor(type: Int) : super(type)

    constructor(type: Int, dataId: String) : super(modelType = type, dataId = dataId)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Values run 0 through 9 without gaps; the header, footer and booking-cancelled models in this
     * package pass 0, 3 and 9 as their fixed type.
     */
    class Types {
        companion object {
            const val TRIP_DASHBOARD_HEADER = 0
            const val TRIP_DASHBOARD_TILE_HEADER = 1
            const val TRIP_DASHBOARD_TILE = 2
            const val TRIP_DASHBOARD_FOOTER = 3
            const val TRIP_DASHBOARD_WIDGET_COMPACT = 4
            const val TRIP_DASHBOARD_WIDGET_CONTENT_LONG = 5
            const val TRIP_DASHBOARD_WIDGET_CAROUSEL_SMALL = 6
            const val TRIP_DASHBOARD_WIDGET_CAROUSEL_LARGE = 7
            const val TRIP_DASHBOARD_SWITCHER = 8
            const val TRIP_DASHBOARD_BOOKING_CANCELLED = 9
        }
    }

}
