/*
 * Carries the list of items the view model publishes as transfer details.
 */
package com.valraren.tda.components.transfer.uimodels

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class TransferInformationDetailsUiModel(val content: List<BaseViewModel>)
