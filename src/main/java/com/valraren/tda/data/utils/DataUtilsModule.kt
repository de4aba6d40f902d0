package com.valraren.tda.data.utils

import app.util.date.DateUtilsHolder
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.models.api.booking.accommodation.AccommodationUtils

object DataUtilsModule {


    /**
     * Builds a new instance on every call; nothing is cached.
     */
    fun provideBookingUtils(): BookingUtils {
        return BookingUtilsImpl(provideMapperUtils(), ResourcesModule.provideStringProvider(), DateUtilsHolder.getDefault())
    }


    fun provideMapperUtils(): MapperUtils {
        return MapperUtilsImpl()
    }

    /**
     * The names other modules use for the same providers: the "data utils" a mapper takes as its
     * bookingUtils is the BookingUtils above.
     */
    fun provideDataUtils(): BookingUtils = provideBookingUtils()

    fun createBookingUtils(): BookingUtils = provideBookingUtils()

    fun createMapperUtils(): MapperUtils = provideMapperUtils()

    fun provideAccommodationUtils(): AccommodationUtils = AccommodationUtils()

}
