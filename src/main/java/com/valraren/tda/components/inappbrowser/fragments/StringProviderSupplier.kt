/*
 * Singleton function object that returns the resources module's string provider on each call.
 */
package com.valraren.tda.components.inappbrowser.fragments

import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider

internal object StringProviderSupplier : () -> StringProvider {
    override fun invoke(): StringProvider = ResourcesModule.provideStringProvider()
}
