/*
 * Specializes BaseObjectConverter to ExcursionActivity by supplying the runtime class.
 */
package com.valraren.tda.data.storage.provider.tables.excursions.order.converters

import com.valraren.network.models.response.excursions.order.ExcursionActivity
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ActivityConverter : BaseObjectConverter<ExcursionActivity>() {

    /**
     * Generic type arguments are erased at runtime, so the base needs this Class to name its type.
     */
    override fun clazz(): Class<ExcursionActivity> = ExcursionActivity::class.java
}
