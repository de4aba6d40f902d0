/*
 * Exposes the ExcursionMigrationMapper object through a provider, so every collector shares that
 * one mapper.
 */
package com.valraren.tda.components.auth

import com.valraren.tda.components.auth.interactors.bookingmigration.ExcursionMigrationMapper

internal object ExcursionsMigrationModule {

    fun provideExcursionMigrationMapper(): ExcursionMigrationMapper {
        return ExcursionMigrationMapper
    }

}
