package com.valraren.tda.compkit.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.compkit.utils.hideKeyboard

/**
 * With a null view this does nothing.
 */
fun keyboardHidingScrollListener(view: View?) = object : RecyclerView.OnScrollListener() {

    val hide = {
        view?.hideKeyboard()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Fires only when scrolling settles, not on every drag or fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            hide.invoke()
        }
    }
}

fun <
    H : RecyclerView.ViewHolder,
    T : RecyclerView.Adapter<H>,
    L : RecyclerView.LayoutManager
    > RecyclerView.initRecyclerView(
    newLayoutManager: () -> L,
    newAdapter: () -> T,
    otherOptions: (RecyclerView.(T) -> Unit)? = null
) {
    // Both values are created, even though the new layout manager is only used
    // if there is no existing layout manager and the new adapter only if there
    // is no existing adapter.
    val adapter = newAdapter()
    val layoutManager = newLayoutManager()
    if (this.layoutManager == null) this.layoutManager = layoutManager
    if (this.adapter == null) this.adapter = adapter
    // otherOptions receives the adapter just created, and runs after both are attached.
    otherOptions?.invoke(this, adapter)
}
