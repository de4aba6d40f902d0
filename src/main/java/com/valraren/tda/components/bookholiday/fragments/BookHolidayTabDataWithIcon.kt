/*
 * Wraps a BookHolidayModelTabType as tab data, using its hashCode as the tab id along with its
 * icon title and icon id.
 */
package com.valraren.tda.components.bookholiday.fragments

import com.valraren.tda.compkit.base.adapter.TabDataWithIcon
import com.valraren.tda.components.excursions.models.BookHolidayModelTabType

data class BookHolidayTabDataWithIcon(
    val bookHolidayModelTabType: BookHolidayModelTabType
) : TabDataWithIcon(bookHolidayModelTabType.hashCode(), bookHolidayModelTabType.iconTitle, bookHolidayModelTabType.iconId)
