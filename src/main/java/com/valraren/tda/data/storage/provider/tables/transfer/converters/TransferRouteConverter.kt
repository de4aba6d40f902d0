/*
 * Gives BaseNullableListConverter the list type it works with for TransferRoute values.
 */
package com.valraren.tda.data.storage.provider.tables.transfer.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.transfer.TransferRoute
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class TransferRouteConverter : BaseNullableListConverter<TransferRoute>() {

    /**
     * An anonymous TypeReference subclass keeps List<TransferRoute> at runtime, which type erasure
     * would otherwise lose.
     */
    override fun getTypeReference(): TypeReference<List<TransferRoute>> =
        object : TypeReference<List<TransferRoute>>() {}
}
