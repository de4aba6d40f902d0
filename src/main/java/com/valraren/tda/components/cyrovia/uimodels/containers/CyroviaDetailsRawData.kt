package com.valraren.tda.components.cyrovia.uimodels.containers

import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary

/**
 * Wraps the fetched cyrovia so analytics and the mapper receive the same list.
 */
data class CyroviaDetailsRawData(val cyroviaDetails: List<Ancillary>)
