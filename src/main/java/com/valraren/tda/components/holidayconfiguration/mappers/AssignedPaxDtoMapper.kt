/*
 * Converts passenger assignments between the network model and the helper model. The type string
 * is parsed into a PaxType.Type, and the enum name is written back. A null list in either
 * direction yields an empty list.
 */
package com.valraren.tda.components.holidayconfiguration.mappers

import com.valraren.network.models.common.AssignedPax
import com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax as HelperAssignedPax
import com.valraren.tda.data.models.generic.PaxType

object AssignedPaxDtoMapper {

    fun toHelperPaxes(paxData: List<AssignedPax>?): List<HelperAssignedPax> {
        return paxData?.map { pax ->
            HelperAssignedPax(
                pax.paxId,
                PaxType.Type.fromString(pax.type)
            )
        }.orEmpty()
    }

    fun toResponsePaxes(paxData: List<HelperAssignedPax>?): List<AssignedPax> {
        return paxData?.map { pax ->
            AssignedPax(
                pax.paxId,
                pax.paxType.name
            )
        }.orEmpty()
    }
}
