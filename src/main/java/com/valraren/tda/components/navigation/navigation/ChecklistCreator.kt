package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.checklist.fragments.list.ChecklistFragment

/**
 * Each invoke goes through createFragment, giving a new checklist fragment each time.
 */
internal object ChecklistCreator : () -> Fragment {
    override fun invoke(): Fragment {
        return ChecklistFragment.createFragment()
    }
}
