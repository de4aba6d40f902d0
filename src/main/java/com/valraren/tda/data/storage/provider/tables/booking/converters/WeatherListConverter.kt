/*
 * Like the passenger converter, extends BaseListConverter rather than the nullable variant. It
 * gives the base a TypeReference that keeps List<Weather> intact for Jackson.
 */
package com.valraren.tda.data.storage.provider.tables.booking.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.garda.weather.Weather
import com.valraren.tda.data.storage.provider.room.converters.BaseListConverter

class WeatherListConverter : BaseListConverter<Weather>() {
    override fun getTypeReference(): TypeReference<List<Weather>> =
        object : TypeReference<List<Weather>>() {}
}
