/*
 * Supplies the AbTests class to the shared object converter, so the settings ab_tests column can
 * be stored and read.
 */
package com.valraren.tda.data.storage.provider.tables.settings.converters

import com.valraren.network.models.response.settings.AbTests
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class AbTestsConverter : BaseObjectConverter<AbTests>() {

    override fun clazz(): Class<AbTests> = AbTests::class.java
}
