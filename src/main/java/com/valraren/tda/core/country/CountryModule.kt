/*
 * Builds the country services once and hands them out: a string provider, a resources provider
 * over it, a country provider over preferences, market resolver, locale helper and resources
 * provider, and a selection helper over that country provider. Properties initialise in
 * declaration order, so loading the object builds the resources provider and selection helper at
 * once, which also forces the string and country provider lazies.
 */
package com.valraren.tda.core.country

import app.system.DependencyLocator
import com.valraren.tda.components.authuser.helpers.CountryHelper
import com.valraren.tda.components.bookholiday.helpers.SystemLocaleHelper
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.core.utils.braze.BrazeModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

object CountryModule {

  private val stringProviderLazy = lazy {
    ResourcesModule.provideStringProvider()
  }
  val stringProvider: StringProvider
    get() = stringProviderLazy.value

  private val resourcesProvider = CountryResourcesProvider(stringProvider)
  val countryResourcesProvider: CountryResourcesProvider
    get() = resourcesProvider

  private val countryProviderLazy = lazy {
    CountryProviderImpl(
        SharedPreferencesModule.providePreferences(),
        UtilsModule.createMarketResolver(),
        SystemLocaleHelper,
        countryResourcesProvider
    )
  }
  val countryProvider: CountryProvider
    @JvmName("countryProvider") get() = countryProviderLazy.value

  /* The same objects under the other names callers use. */
  fun getCountryProvider(): CountryProvider = countryProvider
  fun provideCountryProvider(): CountryProvider = countryProvider

  /**
   * Each read builds a new helper.
   */
  val countryHelper: CountryHelper
    get() = CountryHelper(CountryModule.stringProvider, DependencyLocator.logger)

  /**
   * Must stay below the resources provider and country provider, which it reads while the object
   * initialises.
   */
  private val selectionHelper = CountrySelectionHelper(
      SharedPreferencesModule.providePreferences(),
      CountryModule.countryProvider,
      BrazeModule.createBrazePushUtils(),
      resourcesProvider
  )
  val countrySelectionHelper: CountrySelectionHelper
    get() = selectionHelper
}
