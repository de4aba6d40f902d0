/*
 * Callback the shortlist tab view model uses to push edit-mode toolbar state and
 * delete-confirmation handling into its hosting fragment.
 */
package com.valraren.tda.components.shortlist.fragments

import com.valraren.tda.components.shortlist.models.ShortlistDeleteConfirmationModel
import com.valraren.tda.components.shortlist.models.ShortlistToolbarModel

interface ShortlistTabsFragmentListener {

    fun applyEditModeToolbar(
        toolbarModel: ShortlistToolbarModel,
        deleteConfirmationModel: ShortlistDeleteConfirmationModel,
    )
}
