/*
 * Binds BaseObjectConverter to InterimScreen by returning its Java class; InterimEntity registers
 * it for the screen column.
 */
package com.valraren.tda.data.storage.provider.tables.interim.converters

import com.valraren.network.models.response.interim.InterimScreen
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class InterimScreenConverter : BaseObjectConverter<InterimScreen>() {

    override fun clazz() =
        InterimScreen::class.java
}
