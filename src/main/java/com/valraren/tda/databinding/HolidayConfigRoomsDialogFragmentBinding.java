/*
 * Binds the rooms dialog layout, exposing its root, footer binding and recycler view. bind looks
 * up the app bar, empty state view, footer and recycler view in that order. It wraps the app bar
 * in AppBarLayoutBinding and the footer in ConfigurationBottomViewBinding as each is found. An
 * instance is built only once all four exist; otherwise a NullPointerException names the first ID
 * that was not found.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HolidayConfigRoomsDialogFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TuiRecyclerView recyclerView;

    @NonNull
    public final ConfigurationBottomViewBinding footer;

    private HolidayConfigRoomsDialogFragmentBinding(@NonNull ConstraintLayout constraintLayout,
        @NonNull AppBarLayoutBinding appBarLayoutBinding, @NonNull EmptyStateView emptyStateView,
        @NonNull ConfigurationBottomViewBinding configurationBottomViewBinding,
        @NonNull TuiRecyclerView tuiRecyclerView) {
        this.rootLayout = constraintLayout;
        this.footer = configurationBottomViewBinding;
        this.recyclerView = tuiRecyclerView;
    }

    @NonNull
    public static HolidayConfigRoomsDialogFragmentBinding bind(@NonNull View rootView) {
        // Each lookup first stores its ID here, so on failure it names the view that was missing.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBar = rootView.findViewById(id);
            if (appBar != null) {
                // The app bar is wrapped right after it is found, before the next lookup, so this
                // call runs even when a later view turns out to be missing.
                AppBarLayoutBinding binding_appBar = AppBarLayoutBinding.bind(appBar);
                id = R.id.empty_state_view;
                EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
                if (emptyStateView != null) {
                    id = R.id.footer;
                    View footer = rootView.findViewById(id);
                    if (footer != null) {
                        ConfigurationBottomViewBinding binding_footer = ConfigurationBottomViewBinding.bind(footer);
                        id = R.id.recycler_view;
                        TuiRecyclerView recyclerView = (TuiRecyclerView) rootView.findViewById(id);
                        if (recyclerView != null) {
                            return new HolidayConfigRoomsDialogFragmentBinding((ConstraintLayout) rootView,
                                binding_appBar, emptyStateView, binding_footer, recyclerView);
                        }
                    }
                }
            }
            break missingId;
        }
        // A root without an app bar, for example, leaves id at R.id.app_bar and no other view is
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
