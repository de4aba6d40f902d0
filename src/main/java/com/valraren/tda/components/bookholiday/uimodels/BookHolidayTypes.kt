/*
 * Declares an internal class whose only member is an empty companion object.
 */
package com.valraren.tda.components.bookholiday.uimodels

internal class BookHolidayTypes {

    companion object
}
