/*
 * Creates ShortlistTabsViewModel with a SavedStateHandle tied to the given owner's saved state
 * registry, so the selected tab position stored there is restored after recreation; defaultArgs
 * seed that handle when there is no saved state yet.
 */
package com.valraren.tda.components.shortlist.viewmodel.tabs

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.components.shortlist.fragments.ShortListFragmentExtras
import com.valraren.tda.core.di.resources.ResourcesModule

class ShortlistTabsViewModelFactory(
    private val shortListFragmentExtras: ShortListFragmentExtras?,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Accepts ShortlistTabsViewModel or a supertype of it and throws IllegalArgumentException for
     * any other class.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        if (modelClass.isAssignableFrom(ShortlistTabsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ShortlistTabsViewModel(
                stringProvider = ResourcesModule.provideStringProvider(),
                shortListFragmentExtras = shortListFragmentExtras,
                savedStateHandle = handle
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
