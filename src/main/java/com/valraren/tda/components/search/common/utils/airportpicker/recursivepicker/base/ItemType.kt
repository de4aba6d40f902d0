package com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.base

/**
 * A row kind of the tree adapter: the layout a binder inflates, which is also the view type it binds.
 */
interface ItemType {

    fun getLayoutId(): Int

    fun getViewType(): Int = getLayoutId()
}
