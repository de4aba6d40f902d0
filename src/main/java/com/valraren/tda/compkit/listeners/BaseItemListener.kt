/*
 * Base for item interaction listeners, adding a no-op hook that subclasses may override to receive
 * a bound model.
 */
package com.valraren.tda.compkit.listeners

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class BaseItemListener : BaseViewHolder.BaseInteractionListener() {

    open fun onBindModel(model: BaseViewModel) {}
}
