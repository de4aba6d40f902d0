/*
 * Adds tabbed content to the collapsing detail presenter. Subclasses load their content and pass a
 * map of tabs to their content, which may be null, to showTabs.
 */
package com.valraren.tda.compkit.presenters

import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.components.guides.viewmodels.destination.containers.TabContentMappedData

abstract class BaseHeaderTabsDetailPresenter<V : BaseHeaderTabsDetailPresenter.View> : BaseCollapsingPresenter<V>() {

    abstract fun loadContent()

    fun showTabs(response: Map<TabViewModel, TabContentMappedData?>) {
        with(view) {
            // The view is reset before the new tabs are given to it, and progress is hidden only
            // afterwards.
            resetContent()
            showTabContent(response)
            hideProgress()
        }
    }


    interface View : BaseCollapsingPresenter.View {
        fun showTabContent(tabUiModels: Map<TabViewModel, TabContentMappedData?>)
    }

}
