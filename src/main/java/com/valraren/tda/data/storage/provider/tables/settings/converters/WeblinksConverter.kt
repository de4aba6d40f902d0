/*
 * Supplies the Weblinks class to the shared object converter, so the settings weblinks column can
 * be stored and read.
 */
package com.valraren.tda.data.storage.provider.tables.settings.converters

import com.valraren.network.models.response.settings.Weblinks
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class WeblinksConverter : BaseObjectConverter<Weblinks>() {

    override fun clazz(): Class<Weblinks> = Weblinks::class.java
}
