/*
 * Captures the order uuid, excursion id and items, each nullable, and passes them unchanged to
 * newInstance on every invoke.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.excursionbooked.fragments.ExcursionBookedFragment

internal class ExcursionBookedCreator(
    private val orderUuid: String?,
    private val excursionId: String?,
    private val items: List<String>?
) : () -> Fragment {
    override fun invoke(): Fragment =
        ExcursionBookedFragment.newInstance(orderUuid, excursionId, items)
}
