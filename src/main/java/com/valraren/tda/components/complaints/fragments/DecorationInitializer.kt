/*
 * Options callback handed to TuiRecyclerView.configure. It adds the complaints item decoration
 * built from the recycler's own context and ignores the adapter argument.
 */
package com.valraren.tda.components.complaints.fragments

import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.complaints.adapter.ComplaintsSubmittedDecoration

internal val DecorationInitializer: (TuiRecyclerView, BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>?) -> Unit =
    { recyclerView, _ ->
        recyclerView.addItemDecoration(ComplaintsSubmittedDecoration(recyclerView.context))
    }
