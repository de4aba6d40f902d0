package com.valraren.tda.data.network.base

import app.booking.service.TravelApiService

object NetworkApi {

    /**
     * Must be assigned before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var api: TravelApiService

}
