/*
 * Supplies BaseObjectConverter with the NetworkErrorModel class token, letting an error model be
 * kept in a Room column.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class NetworkErrorModelConverter : BaseObjectConverter<NetworkErrorModel>() {
    override fun clazz() = NetworkErrorModel::class.java
}
