/*
 * Registers the holiday details header and footer behaviours in the inherited behaviors
 * collection, each through its create factory.
 */
package com.valraren.tda.components.holidaydetails.fragments.behaviors

import com.valraren.tda.compkit.base.fragments.behaviors.BehaviorManager

internal class HolidayDetailsBehaviourManager : BehaviorManager() {

    fun addHeaderBehavior(): Boolean {
        return behaviors.add(HolidayDetailsHeaderBehavior.create())
    }

    override fun addFooterPrice(): Boolean {
        return behaviors.add(HolidayDetailsFooterBehavior.create())
    }
}
