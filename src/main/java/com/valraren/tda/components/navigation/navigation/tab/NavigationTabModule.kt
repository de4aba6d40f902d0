/*
 * Builds a tab builder from a new market resolver and wraps a fresh builder in a manager on each
 * call.
 */
package com.valraren.tda.components.navigation.navigation.tab

import com.valraren.tda.core.utils.UtilsModule

object NavigationTabModule {

    fun createTabBuilder(): NavigationTabBuilderImpl =
        NavigationTabBuilderImpl(
            UtilsModule.createMarketResolver()
        )

    fun createTabManager(): NavigationTabManagerImpl =
        NavigationTabManagerImpl(createTabBuilder())
}
