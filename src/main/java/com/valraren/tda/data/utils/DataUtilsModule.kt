/*
 * Wires BookingUtilsImpl with its mapper, string provider and default date helper.
 */
package com.valraren.tda.data.utils

import app.util.date.DateUtilsHolder
import com.valraren.tda.core.di.resources.ResourcesModule

object DataUtilsModule {


    /**
     * Each call builds fresh instances; nothing is cached or shared between callers.
     */
    fun provideBookingUtils(): BookingUtils {
        return BookingUtilsImpl(provideMapperUtils(), ResourcesModule.provideStringProvider(), DateUtilsHolder.getDefault())
    }


    fun provideMapperUtils(): MapperUtils {
        return MapperUtilsImpl()
    }

}
