/*
 * Holds the pagination loader row. It declares no members or binding of its own, so the row shows
 * only its inflated layout and whatever BaseViewHolder does.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightPaginationLoaderUiModel

class HolidayConfigPaginationLoaderViewHolder(
    itemView: View,
) :
    BaseViewHolder<HolidayConfigFlightPaginationLoaderUiModel>(itemView)
