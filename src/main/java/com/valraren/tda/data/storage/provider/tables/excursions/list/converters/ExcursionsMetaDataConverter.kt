/*
 * Used for the excursions entity's metaData column. It hands the base converter the
 * ExcursionsMetaData class it converts.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.list.converters

import com.valraren.network.models.response.excursions.list.ExcursionsMetaData
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ExcursionsMetaDataConverter :
    BaseObjectConverter<ExcursionsMetaData>() {

    override fun clazz(): Class<ExcursionsMetaData> = ExcursionsMetaData::class.java
}
