/*
 * Builds a transport key by concatenating its service ID and segment sequence.
 */
package com.valraren.tda.data.models.api.booking

import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport

object TransportUtils {
    fun getUniqueDataId(transport: Transport): String {
        return transport.serviceId + transport.segmentSequence
    }
}
