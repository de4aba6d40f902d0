/*
 * Tracks the id and type of the item a detail screen shows. They are read from the screen's
 * arguments and written into saved state. Saved state is accepted on restore only when it still
 * matches the arguments.
 */
package com.valraren.tda.compkit.presenters

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

abstract class BaseDetailPresenter<V : BaseDetailPresenter.View> : BaseBookingPresenter<V>() {

    var itemId: String? = ""
    var itemType: Int = 0

    override fun restoreFromBundle(arguments: Bundle?) {
        super.restoreFromBundle(arguments)
        // A missing key or null arguments both give an empty id and a type of -1.
        itemId = arguments?.getString("id", "") ?: ""
        itemType = arguments?.getInt("ITEM_TYPE", -1) ?: -1
    }

    override fun restoreState(savedInstanceState: Bundle, arguments: Bundle?): Boolean {
        super.restoreState(savedInstanceState, arguments)
        if (!savedInstanceState.containsKey("id")) {
            return false
        }
        val itemType = savedInstanceState.getInt("ITEM_TYPE")
        val itemId = savedInstanceState.getString("id")
        // Saved state is rejected when its id is empty, differs from the argument id ignoring
        // case, or has a different type; saved "ab" against argument "AB" with equal types is
        // accepted. With arguments present but lacking ITEM_TYPE, getInt gives 0, so only a saved
        // type of 0 matches.
        if (itemId.isNullOrEmpty() ||
            !itemId.equals(arguments?.getString("id") ?: "", ignoreCase = true) ||
            itemType != (arguments?.getInt("ITEM_TYPE") ?: -1)
        ) {
            return false
        } else {
            this.itemId = savedInstanceState.getString("id")
            this.itemType = savedInstanceState.getInt("ITEM_TYPE")
            // Once the item is restored, a screen that requires login asks the view to handle the
            // disconnected state.
            if (requiresLogin()) {
                view.handleDisconnect()
            }
            return true
        }
    }

    override fun saveCredentials(outState: Bundle) {
        super.saveCredentials(outState)
        outState.run {
            putString("id", itemId)
            putInt("ITEM_TYPE", itemType)
        }
    }

    interface View : BaseBookingPresenter.View {
        fun setHeader(@StringRes titleText: Int, @DrawableRes iconResource: Int)
        fun resetContent()
        fun handleDisconnect()
    }
}
