/*
 * Binds a layout's progress bar and, where present, the ConstraintLayout Group that sets the
 * visibility of the loading views together, under one root view.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class LoadingBehaviorBinding private constructor(
    private val rootView: View,
    val loading: ContentLoadingProgressBar,
    val loadingGroup: Group?) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {

        fun bind(rootView: View): LoadingBehaviorBinding {

            val loading = rootView.findViewById<ContentLoadingProgressBar>(R.id.base_progress)

            // This field is nullable, so layouts without layout_loading_group still bind, and
            // callers must handle its absence.
            val loadingGroup = rootView.findViewById<Group>(R.id.layout_loading_group)

            return LoadingBehaviorBinding(rootView, loading, loadingGroup)
        }
    }
}
