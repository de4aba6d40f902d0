package com.valraren.tda.components.search.results.list.models.db.converters

import com.valraren.network.models.response.search.result.Info
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class InfoModelConverter : BaseObjectConverter<Info>() {

    /**
     * Supplies the class token used to rebuild Info from its stored form.
     */
    override fun clazz(): Class<Info> = Info::class.java
}
