/*
 * Converts the passengersSection column through the object base converter. A plain Class is enough
 * here because PassengersSection has no generic type to lose.
 */
package com.valraren.tda.data.storage.provider.tables.flight.converters

import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter
import com.valraren.tda.data.storage.provider.tables.flight.models.details.PassengersSection

class PassengersSectionConverter : BaseObjectConverter<PassengersSection>() {
    override fun clazz(): Class<PassengersSection> {
        return PassengersSection::class.java
    }
}
