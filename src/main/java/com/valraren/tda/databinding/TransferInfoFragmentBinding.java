/*
 * Binds a transfer details screen whose ConstraintLayout root holds a progress bar, an empty state
 * view, an included toolbar and a TuiRecyclerView. bind requires the children in the order
 * base_progress, empty_state_view, toolbar, transfer_details_recycler, and binds the toolbar
 * subtree with ToolbarWithTitleBinding before it looks up the recycler. Only rootLayout and
 * transferDetailsRecycler are kept as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class TransferInfoFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TuiRecyclerView transferDetailsRecycler;

    private TransferInfoFragmentBinding(@NonNull ConstraintLayout rootLayout,
                                        @NonNull ContentLoadingProgressBar baseProgress,
                                        @NonNull EmptyStateView emptyStateView,
                                        @NonNull ToolbarWithTitleBinding toolbar,
                                        @NonNull TuiRecyclerView transferDetailsRecycler) {
        this.rootLayout = rootLayout;
        this.transferDetailsRecycler = transferDetailsRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TransferInfoFragmentBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.base_progress;
        final ContentLoadingProgressBar baseProgress = rootView.findViewById(R.id.base_progress);
        if (baseProgress != null) {
            id = R.id.empty_state_view;
            final EmptyStateView emptyStateView = rootView.findViewById(R.id.empty_state_view);
            if (emptyStateView != null) {
                id = R.id.toolbar;
                final View toolbar = rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {

                    // The nested bind runs before the recycler lookup. So a toolbar that is not a
                    // Toolbar, or lacks its toolbar_title, fails here first with the nested
                    // binding's own exception, even if the recycler is also absent.
                    ToolbarWithTitleBinding toolbarWithTitleBinding = ToolbarWithTitleBinding.bind(toolbar);
                    // Reassigned after the nested bind so that a missing recycler is reported by
                    // its own ID rather than R.id.toolbar.
                    id = R.id.transfer_details_recycler;
                    final TuiRecyclerView transferDetailsRecycler = rootView.findViewById(R.id.transfer_details_recycler);
                    if (transferDetailsRecycler != null) {

                        return new TransferInfoFragmentBinding((ConstraintLayout) rootView,
                                baseProgress,
                                emptyStateView,
                                toolbarWithTitleBinding,
                                transferDetailsRecycler);
                    }
                }
            }
        }

        // id names the first absent view. For example, it is R.id.empty_state_view when the
        // progress bar was found but the empty state view was not.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
