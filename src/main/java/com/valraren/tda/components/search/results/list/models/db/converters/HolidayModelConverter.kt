package com.valraren.tda.components.search.results.list.models.db.converters

import com.valraren.network.models.response.search.result.Holiday
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class HolidayModelConverter : BaseObjectConverter<Holiday>() {

    /**
     * Supplies the class token used to rebuild Holiday from its stored form.
     */
    override fun clazz(): Class<Holiday> = Holiday::class.java
}
