package com.valraren.tda.dataingestion

import com.valraren.tda.dataingestion.network.IngestionRestService

/**
 * Holds the REST service built from ingestionApiUrl in DataTracker.
 */
class TachyonHelper(
    private val ingestionService: IngestionRestService
)
