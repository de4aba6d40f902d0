/*
 * Assembles the edit-profile view model factory. The factory gets the profile interactor and
 * analytics from ProfileModule and the profile publisher from GroupCustomerAccountEventsModule.
 * Its mapper is built from a text validation provider, a country provider and a phone code
 * provider. The country and phone code providers each take the locale from TuiConfig, read again
 * on every call to createLocale. The saved-state owner and optional default arguments are
 * forwarded to the factory.
 */
package com.valraren.tda.components.account

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.components.account.mapper.ProfileTextValidationModelProvider
import com.valraren.tda.components.account.mapper.profile.EditProfileMapper
import com.valraren.tda.components.account.mapper.profile.ProfileCountriesProvider
import com.valraren.tda.components.account.mapper.profile.ProfilePhoneCodesProvider
import com.valraren.tda.components.account.profile.ProfileDobDatePickerConfigProvider
import com.valraren.tda.components.account.viewmodels.EditProfileViewModelFactory
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.phone.PhoneModule
import java.util.Locale

object EditProfileModule {

    /**
     * Built separately from the view model factory below and takes only the default date utils.
     */
    internal fun createProfileDobDatePickerConfigProvider() =
        ProfileDobDatePickerConfigProvider(
            DateUtilsHolder.getDefault()
        )

    /**
     * Each call creates new text validation, country and phone code providers through this
     * object's own factories.
     */
    internal fun createEditProfileMapper(): EditProfileMapper =
        EditProfileMapper(
            ResourcesModule.provideStringProvider(),
            DateUtilsHolder.getDefault(),
            createProfileTextValidationModelProvider(),
            createProfileCountriesProvider(),
            createProfilePhoneCodesProvider()
        )

    /**
     * Calls createLocale itself, so the country names follow whichever locale is configured when
     * this runs.
     */
    fun createProfileCountriesProvider(): ProfileCountriesProvider =
        ProfileCountriesProvider(
            ResourcesModule.provideStringProvider(),
            CountryModule.getCountryProvider(),
            createLocale()
        )

    /**
     * Takes the same country provider and locale source as the country list, plus the phone number
     * provider from PhoneModule.
     */
    fun createProfilePhoneCodesProvider(): ProfilePhoneCodesProvider =
        ProfilePhoneCodesProvider(
            ResourcesModule.provideStringProvider(),
            CountryModule.getCountryProvider(),
            PhoneModule.providePhoneNumberProvider(),
            createLocale()
        )

    fun createProfileTextValidationModelProvider(): ProfileTextValidationModelProvider =
        ProfileTextValidationModelProvider(
            ResourcesModule.provideStringProvider(),
            ContextProviderModule.provideContext()
        )

    /**
     * Not cached: each call reads TuiConfig.getLocaleConfig() again.
     */
    fun createLocale(): Locale = TuiConfig.getLocaleConfig().locale

    /**
     * defaultArgs defaults to null. owner and defaultArgs are passed by name after five positional
     * arguments, so those five must stay in constructor order.
     */
    fun createEditProfileViewModelFactory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle? = null
    ): EditProfileViewModelFactory {
        return EditProfileViewModelFactory(
            SchedulerModule.provideSchedulerProvider(),
            ProfileModule.provideProfileInteractor(),
            createEditProfileMapper(),
            GroupCustomerAccountEventsModule.getProfilePublisher(),
            ProfileModule.provideProfileAnalytics(),
            owner = owner,
            defaultArgs = defaultArgs
        )
    }
}
