/*
 * Adds a CountryMenuDecoration built from the recycler view's context. It is passed as a function
 * reference to initRecyclerView in CountryMenuDialogFragment.
 */
package com.valraren.tda.components.oneapp.fragments

import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.components.oneapp.adapters.CountryMenuAdapter
import com.valraren.tda.components.oneapp.adapters.CountryMenuDecoration

internal object ItemDecorationInstaller {
    fun install(recyclerView: RecyclerView, adapter: CountryMenuAdapter?) {
        recyclerView.addItemDecoration(CountryMenuDecoration(recyclerView.context))
    }
}
