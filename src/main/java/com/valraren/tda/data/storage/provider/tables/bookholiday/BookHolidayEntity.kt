/*
 * Declares a class with no fields or methods, holding only an empty companion object.
 */
package com.valraren.tda.data.storage.provider.tables.bookholiday

class BookHolidayEntity {
    companion object
}
