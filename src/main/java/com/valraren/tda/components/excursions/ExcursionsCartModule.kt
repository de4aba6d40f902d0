/*
 * Builds the excursion cart's view model factory, interactor and repository, plus two small screen
 * helpers. The factory receives the interactor, which in turn receives the repository. The
 * repository uses the network API and prefills the customer through a personal details provider;
 * AuthManagerImpl fills two of that provider's parameters. Each call yields a new chain, and
 * provideInteractor is also used by ExcursionConfigModule's discount factory.
 */
package com.valraren.tda.components.excursions

import app.auth.AuthProviderFactory
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.excursions.interactors.cart.ExcursionsCartInteractor
import com.valraren.tda.components.excursions.interactors.cart.ExcursionsCartInteractorImpl
import com.valraren.tda.components.excursions.mappers.ExcursionSummaryMapper
import com.valraren.tda.components.excursions.mappers.cart.ExcursionCartDetailsRequestMapper
import com.valraren.tda.components.excursions.mappers.cart.ExcursionCartDetailsResponseMapper
import com.valraren.tda.components.excursions.repository.cart.ExcursionsCartPersonalDetailsProviderImpl
import com.valraren.tda.components.excursions.repository.cart.ExcursionsCartRepository
import com.valraren.tda.components.excursions.repository.cart.ExcursionsCartRepositoryImpl
import com.valraren.tda.components.excursions.viewmodels.cart.ExcursionCartAlertBannerConfigProvider
import com.valraren.tda.components.excursions.viewmodels.cart.ExcursionsCartViewModelFactory
import com.valraren.tda.components.fields.holders.DatePickerFieldConfig
import com.valraren.tda.components.fields.mappers.TextFieldValidationProvider
import com.valraren.tda.components.meltemex.MeltemexConfigModule
import com.valraren.tda.components.meltemex.mappers.MeltemexSummaryDescriptionMapper
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi

/**
 * The excursion cart: the lead customer's details form, the discount code and the payment link.
 */
object ExcursionsCartModule {

    /**
     * The response mapper gets a TextFieldValidationProvider made from the string provider and the
     * context. It formats dates with the default DateUtilsHolder, the same source
     * provideDatePickerFieldConfig uses. Navigation comes from ExcursionConfigModule.
     */
    fun provideViewModelFactory(cartId: String) = ExcursionsCartViewModelFactory(
        cartId,
        provideInteractor(),
        ExcursionCartDetailsResponseMapper(
            ResourcesModule.provideStringProvider(),
            TextFieldValidationProvider(
                ResourcesModule.provideStringProvider(),
                ContextProviderModule.provideContext()
            ),
            DateUtilsHolder.getDefault()
        ),
        SchedulerModule.provideSchedulerProvider(),
        ExcursionConfigModule.provideNavigationHandler(),
        ExcursionsListModule.provideAnalytics()
    )

    /**
     * Request mapping lives in the interactor, while response mapping goes to the view model
     * factory. The interactor also holds the Meltemex configuration repository and a summary
     * mapper that wraps the HTML formatter and the Meltemex description mapper.
     */
    fun provideInteractor(): ExcursionsCartInteractor = ExcursionsCartInteractorImpl(
        provideRepository(),
        MeltemexConfigModule.provideConfigurationRepository(),
        ExcursionSummaryMapper(
            HtmlFormatterModule.provideHtmlFormatter(),
            MeltemexSummaryDescriptionMapper()
        ),
        ExcursionCartDetailsRequestMapper()
    )

    /**
     * The customer's details are prefilled from the signed-in account or the selected booking.
     */
    fun provideRepository(): ExcursionsCartRepository = ExcursionsCartRepositoryImpl(
        NetworkApi.getApi(),
        CountryModule.provideCountryProvider(),
        ExcursionsCartPersonalDetailsProviderImpl(
            AuthManagerImpl,
            BookingProviderModule.provideBookingProvider(),
            BookingProviderModule.provideBookingDetailsRepository(),
            AccountDetailsModule.createAccountDetailsRepository(),
            AuthProviderFactory.create(ContextProviderModule.provideContext().context),
            AuthManagerImpl
        )
    )

    /**
     * Returns a new provider on each call; it needs only the string provider.
     */
    fun provideAlertBannerConfigProvider() =
        ExcursionCartAlertBannerConfigProvider(ResourcesModule.provideStringProvider())

    /**
     * Uses the same default date utilities as the response mapper in provideViewModelFactory.
     */
    fun provideDatePickerFieldConfig() = DatePickerFieldConfig(DateUtilsHolder.getDefault())
}
