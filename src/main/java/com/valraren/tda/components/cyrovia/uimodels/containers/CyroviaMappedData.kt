/*
 * Holds a mapped list of view models as its only property.
 */
package com.valraren.tda.components.cyrovia.uimodels.containers

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class CyroviaMappedData(
    val list: List<BaseViewModel>,
    isEmptyState: Boolean,
    hasError: Boolean
) {
}
