/*
 * Closed set of stateless singleton keys, one for each details section the builder can produce;
 * HolidayDetailsMapperImpl passes them to buildSection to choose which section to build.
 */
package com.valraren.tda.components.holidaydetails.mappers

sealed class HolidayDetailsMapperType {

    object Accommodation : HolidayDetailsMapperType()
    object Overview : HolidayDetailsMapperType()
    object Featured : HolidayDetailsMapperType()
    object Rooms : HolidayDetailsMapperType()
    object Location : HolidayDetailsMapperType()
    object Facilities : HolidayDetailsMapperType()
    object Concept : HolidayDetailsMapperType()
    object BoardBasis : HolidayDetailsMapperType()
    object GenericSections : HolidayDetailsMapperType()
    object LegalImages : HolidayDetailsMapperType()
    object Excursions : HolidayDetailsMapperType()
    object Weather : HolidayDetailsMapperType()
}
