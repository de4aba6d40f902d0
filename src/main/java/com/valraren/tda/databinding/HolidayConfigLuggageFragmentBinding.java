/*
 * Wraps the luggage configuration layout so callers get typed references to its root, list and
 * footer instead of repeated lookups. bind searches the given root for the empty state view,
 * footer, list and toolbar, in that order. It wraps the footer and toolbar in their own bindings
 * and builds an instance only once all four are found. The first missing view ends the search with
 * a NullPointerException naming its resource.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HolidayConfigLuggageFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TuiRecyclerView list;

    @NonNull
    public final ConfigurationBottomViewBinding footer;

    private HolidayConfigLuggageFragmentBinding(@NonNull ConstraintLayout constraintLayout,
        @NonNull EmptyStateView emptyStateView, @NonNull ConfigurationBottomViewBinding configurationBottomViewBinding,
        @NonNull TuiRecyclerView tuiRecyclerView, @NonNull ToolbarWithTitleBinding toolbarWithTitleBinding) {
        this.rootLayout = constraintLayout;
        this.footer = configurationBottomViewBinding;
        this.list = tuiRecyclerView;
    }

    @NonNull
    public static HolidayConfigLuggageFragmentBinding bind(@NonNull View rootView) {
        // Set before each lookup, id names whichever view was sought last, which is the one that
        // failed if the chain breaks.
        int id;
        missingId: {
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
            if (emptyStateView != null) {
                id = R.id.footer;
                View footer = rootView.findViewById(id);
                if (footer != null) {
                    ConfigurationBottomViewBinding binding_footer = ConfigurationBottomViewBinding.bind(footer);
                    id = R.id.list;
                    TuiRecyclerView recyclerView = (TuiRecyclerView) rootView.findViewById(id);
                    if (recyclerView != null) {
                        id = R.id.toolbar;
                        View toolbar = rootView.findViewById(id);
                        if (toolbar != null) {
                            ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);
                            // The root itself must be a ConstraintLayout; any other type fails
                            // this cast with a ClassCastException.
                            return new HolidayConfigLuggageFragmentBinding((ConstraintLayout) rootView,
                                emptyStateView, binding_footer, recyclerView, binding_toolbar);
                        }
                    }
                }
            }
            break missingId;
        }
        // If, say, the list is missing, id still holds R.id.list and the message carries that
        // resource's full name; the toolbar is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
