/*
 * Produces a new checklist creation fragment through its newInstance factory whenever invoked, as
 * a fragment initializer lambda.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.Fragment
import com.valraren.tda.components.checklist.fragments.list.operations.ChecklistCreateFragment

internal object ChecklistCreateCreator : () -> Fragment {
    override fun invoke(): Fragment {
        return ChecklistCreateFragment.newInstance()
    }
}
