/*
 * Declares the listener a results page supplies to enable shortlisting and to react once the
 * shortlist animation ends.
 */
package com.valraren.tda.core.paging.adapter

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.core.paging.ResultCard

abstract class ResultPageInteractionListener : BaseViewHolder.BaseInteractionListener() {
    abstract fun isShortlistEnabled() : Boolean
    open fun onShortlistAnimationEnd(model: ResultCard) {}
}
