/*
 * Exposes LocaleProvider.getInstance() to Java callers as a static method through @JvmStatic.
 */
package app.core.system.providers

import app.system.locale.LocaleProvider

object LocaleProviderModule {
    @JvmStatic
    fun provideLocaleProvider(): LocaleProvider = LocaleProvider.getInstance()
}
