package com.valraren.tda.data.models.checklist

import java.util.Date

/**
 * A travel checklist of a booking. The item counts are filled only when read with them.
 */
data class Checklist(
    val checklistId: Long = 0,
    val bookingReservationCode: String = "",
    val name: String,
    val isDefault: Boolean,
    val creationDate: Date? = null,
    val completedItemsCount: Int = 0,
    val totalItemsCount: Int = 0
)
