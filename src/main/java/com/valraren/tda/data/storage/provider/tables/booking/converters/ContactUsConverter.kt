/*
 * Supplies BaseObjectConverter with the ContactUs class token, so that type can be stored in one
 * Room column.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ContactUsConverter : BaseObjectConverter<ContactUs>() {
    override fun clazz() = ContactUs::class.java
}
