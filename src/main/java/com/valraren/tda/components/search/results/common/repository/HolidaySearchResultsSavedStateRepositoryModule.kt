/*
 * Hands out the singleton repository, so every caller shares one saved state.
 */
package com.valraren.tda.components.search.results.common.repository

object HolidaySearchResultsSavedStateRepositoryModule {
    fun provideRepository(): HolidaySearchResultsSavedStateRepository =
        HolidaySearchResultsSavedStateRepositoryImpl
}
