/*
 * Binds a base fragment layout with a toolbar by looking up its views by id from the root view.
 * Progress, list and container views are typed nullable, so one binding class fits layouts that
 * omit any of them. The toolbar area is bound again through its own ToolbarWithTitleBinding, so
 * toolbar children are reached through toolbarBinding.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.OfflineBannerView
import com.valraren.tda.databinding.ToolbarWithTitleBinding

/**
 * View Binding for a base fragment layout with a toolbar
 */
class BaseToolbarFragmentBinding private constructor(
    private val rootView: View,
    val baseProgress: View?,
    val baseRecyclerList: TuiRecyclerView?,
    emptyStateView: EmptyStateView?,
    offlineBanner: OfflineBannerView?,
    val rootBaseContainer: ConstraintLayout?,
    snackbarPosition: CoordinatorLayout?,
    val toolbarBinding: ToolbarWithTitleBinding
) : ViewBinding {
    /**
     * Returns the view passed to bind, not any of the looked-up children.
     */
    override fun getRoot(): View = rootView
    companion object {

        /**
         * All lookups run under the same root view; only the toolbar lookup is passed straight
         * into another bind call without a null type.
         */
        fun bind(rootView: View): BaseToolbarFragmentBinding {
            // Nullable lookups let layouts without a progress view, list or root container still
            // bind.
            val baseProgress: View? = rootView.findViewById(R.id.base_progress)
            val baseRecyclerList: TuiRecyclerView? = rootView.findViewById(R.id.base_recycler_list)
            val emptyStateView: EmptyStateView? = rootView.findViewById(R.id.empty_state_view)
            val offlineBanner: OfflineBannerView? = rootView.findViewById(R.id.offline_banner)
            val rootBaseContainer: ConstraintLayout? = rootView.findViewById(R.id.root_base_container)
            val snackbarPosition: CoordinatorLayout? = rootView.findViewById(R.id.snackbarPosition)
            // The toolbar view becomes the root of a nested binding rather than being stored
            // itself.
            val toolbarBinding = ToolbarWithTitleBinding.bind(rootView.findViewById(R.id.toolbar))

            return BaseToolbarFragmentBinding(
                rootView = rootView,
                baseProgress = baseProgress,
                baseRecyclerList = baseRecyclerList,
                emptyStateView = emptyStateView,
                offlineBanner = offlineBanner,
                rootBaseContainer = rootBaseContainer,
                snackbarPosition = snackbarPosition,
                toolbarBinding = toolbarBinding
            )

        }

    }
}
