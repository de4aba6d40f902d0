/*
 * Maps an included-feature name to a drawable icon by exact, case-sensitive match with the enum
 * constant names; any other name returns -1.
 */
package com.valraren.tda.components.excursions.mappers

import com.valraren.tda.R

enum class IncludedType {
    TRANSFER,
    ETICKET,
    TOURGUIDE;

    companion object {
        fun getIconRes(includedType: String) = when (includedType) {
            TRANSFER.name -> R.drawable.ic_bus
            ETICKET.name -> R.drawable.ic_ticket
            TOURGUIDE.name -> R.drawable.ic_seal
            else -> -1
        }
    }
}
