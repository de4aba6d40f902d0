/*
 * Supplies BaseObjectConverter with the GuideOnline class token, so that single object can occupy
 * one Room column.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class GuideOnlineConverter : BaseObjectConverter<GuideOnline>() {
    override fun clazz() = GuideOnline::class.java
}
