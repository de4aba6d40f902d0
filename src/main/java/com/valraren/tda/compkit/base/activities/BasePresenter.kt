package com.valraren.tda.compkit.base.activities

/**
 * A presenter of the view type V (see BasePresenterImpl).
 */
interface BasePresenter<V : BasePresenterView>
