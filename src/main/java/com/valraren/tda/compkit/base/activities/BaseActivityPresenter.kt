package com.valraren.tda.compkit.base.activities

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl

/**
 * The presenter of an activity that needs none of its own.
 */
class BaseActivityPresenter : BasePresenterImpl<BasePresenterView>()
