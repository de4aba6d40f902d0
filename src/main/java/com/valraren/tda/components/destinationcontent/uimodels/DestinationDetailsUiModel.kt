/*
 * Pairs a toolbar title with the BaseViewModel items that make up the details content.
 */
package com.valraren.tda.components.destinationcontent.uimodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class DestinationDetailsUiModel(
    val toolbarTitle: String,
    val content: List<BaseViewModel>
)
