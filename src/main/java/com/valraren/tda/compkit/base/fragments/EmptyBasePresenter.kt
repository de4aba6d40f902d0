package com.valraren.tda.compkit.base.fragments

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl

/**
 * The presenter of a fragment that needs none of its own: it only holds the view and its disposables.
 */
class EmptyBasePresenter<V : BaseFragmentView> : BasePresenterImpl<V>()
