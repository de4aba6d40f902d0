/*
 * Supplies BaseObjectConverter with the ImportantInformation class token. The explicit
 * Class<ImportantInformation> return type matches what the other object converters leave to
 * inference.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.valraren.network.models.response.booking.garda.information.ImportantInformation
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ImportantInformationConverter : BaseObjectConverter<ImportantInformation>() {
    override fun clazz(): Class<ImportantInformation> = ImportantInformation::class.java
}
