/*
 * Declares the view contract for a fragment screen that has a toolbar whose title can be set.
 */
package com.valraren.tda.compkit.base.baseview

import com.valraren.tda.compkit.base.activities.BasePresenterView
import com.valraren.tda.compkit.base.fragments.BaseFragmentView

interface BaseToolbarView : BaseFragmentView, BasePresenterView {
    fun setToolbarTitle(title: String)
}
