/*
 * Creates the DTO mapper that CountdownInteractorModule hands to the interactor, combining mapper
 * utilities, a string provider and booking utilities.
 */
package com.valraren.tda.widgets.countdown.module

import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.utils.DataUtilsModule
import com.valraren.tda.data.utils.MapperUtilsImpl
import com.valraren.tda.widgets.countdown.mappers.CountdownWidgetDtoMapper

internal object CountdownWidgetMapperModule {
    /**
     * Each call constructs a new mapper and a new MapperUtilsImpl.
     */
    fun provideCountdownWidgetDtoMapper(): CountdownWidgetDtoMapper = CountdownWidgetDtoMapper(
        MapperUtilsImpl(),
        ResourcesModule.provideStringProvider(),
        DataUtilsModule.provideBookingUtils()
    )
}
