package com.valraren.network.models.response.transfer

/**
 * Two-value enum marking a transfer vehicle as private or shared.
 */
enum class VehicleType { PRIVATE, SHARED }
