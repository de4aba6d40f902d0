/*
 * Base listener for account detail rows with a no-op subscription callback, so subclasses override
 * it only when they need it.
 */
package com.valraren.tda.components.account.adapters.viewholders

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder

abstract class AccountDetailsInteractionListener: BaseViewHolder.BaseInteractionListener() {

    open fun onSubscriptionChanged(
        subscribed: Boolean
    ) { }
}
