/*
 * Builds a new PhoneNumberProvider on each call from ResourcesModule's string provider and
 * TuiConfig's locale config.
 */
package com.valraren.tda.core.phone

import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.resources.ResourcesModule

internal object PhoneModule {

    fun providePhoneNumberProvider(): PhoneNumberProvider {
        return PhoneNumberProviderImpl(ResourcesModule.provideStringProvider(), TuiConfig.instance.localeConfig)
    }
}
