/*
 * Pairs a list of destination tree nodes with the config and form-entity pair they were built
 * from, as an RxJava mapping step.
 */
package com.valraren.tda.components.search.holiday.wheretopicker.interactor

import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import io.reactivex.functions.Function

internal class PairWithFormDataFunction(
    private val data: Pair<ConfigContainer, HolidaySearchFormEntity>
) : Function<List<TreeNode<*>>, Pair<List<TreeNode<*>>, Pair<ConfigContainer, HolidaySearchFormEntity>>> {
    /**
     * Returns the incoming nodes as first and the pair given to the constructor as second, so
     * later steps get both together.
     */
    override fun apply(
        destinationNodes: List<TreeNode<*>>
    ): Pair<List<TreeNode<*>>, Pair<ConfigContainer, HolidaySearchFormEntity>> =
        Pair(first = destinationNodes, second = data)
}
