/*
 * A tab configuration strategy for TabLayoutMediator that leaves each tab as the mediator created
 * it, setting no text or icon.
 */
package com.valraren.tda.components.onboarding

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

internal object TabConfigurator : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        EmptyCallback
    }
}
