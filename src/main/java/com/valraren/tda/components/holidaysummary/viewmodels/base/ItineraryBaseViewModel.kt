package com.valraren.tda.components.holidaysummary.viewmodels.base

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Row of the itinerary list; the model type is the adapter's view type (0 booking, 1 day header,
 * 2 item).
 */
abstract class ItineraryBaseViewModel(modelType: Int) : BaseViewModel(modelType)
