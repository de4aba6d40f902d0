/*
 * Hands out the one shared LocaleProvider instead of creating new providers.
 */
package app.system.locale

object LocaleProviderFactory {
    @JvmStatic
    fun create(): LocaleProvider = LocaleProvider.getInstance()
}
