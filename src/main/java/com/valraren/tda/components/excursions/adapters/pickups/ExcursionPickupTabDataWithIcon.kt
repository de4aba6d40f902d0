package com.valraren.tda.components.excursions.adapters.pickups

import com.valraren.tda.compkit.base.adapter.TabDataWithIcon

/**
 * hashCode is the data class hashCode, so two tabs with equal fields get the same id.
 */
data class ExcursionPickupTabDataWithIcon(val excursionPickupTabModelType: ExcursionPickupTabModelType) :
    TabDataWithIcon(
        hashCode = excursionPickupTabModelType.hashCode(),
        title = excursionPickupTabModelType.title,
        icon = -1
    )
