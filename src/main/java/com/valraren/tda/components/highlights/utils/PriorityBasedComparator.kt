/*
 * Orders view models by descending priority; a model that does not implement HasViewModelPriority
 * counts as priority 0.
 */
package com.valraren.tda.components.highlights.utils

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.HasViewModelPriority
import java.util.Comparator

class PriorityBasedComparator : Comparator<BaseViewModel> {
    override fun compare(model1: BaseViewModel, model2: BaseViewModel): Int {
        val priority1 = (model1 as? HasViewModelPriority)?.priority ?: 0
        val priority2 = (model2 as? HasViewModelPriority)?.priority ?: 0
        // Priorities 5 and 2 give 2 - 5 = -3, so 5 sorts first.
        return priority2 - priority1
    }

}
