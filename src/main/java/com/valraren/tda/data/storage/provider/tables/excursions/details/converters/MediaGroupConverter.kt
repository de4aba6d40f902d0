/*
 * Hands the base converter the runtime class of MediaGroup, the only type-specific part this
 * converter adds.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.details.converters

import com.valraren.network.models.response.excursions.details.MediaGroup
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class MediaGroupConverter :
    BaseObjectConverter<MediaGroup>() {

    override fun clazz(): Class<MediaGroup> = MediaGroup::class.java
}
