/*
 * Holds one Int booking type that can be set only within its module.
 */
package com.valraren.tda.components.account.model

class BookingType(
    bookingType: Int
) {

    @property:Type
    var bookingType: Int = bookingType
        internal set

    companion object

    /**
     * Kept in source only, so it is absent at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

}
