/*
 * Binds the configuration summary layout, exposing its root, footer binding and list. bind
 * requires, in order, the app bar, empty state view, footer, list and minimum deposit wrapper. It
 * wraps the app bar, footer and wrapper in AppBarLayoutBinding, ConfigurationBottomViewBinding and
 * ConfigurationMinimumDepositBinding. An instance is returned only when all five are found;
 * otherwise a NullPointerException names the first missing ID.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HolidayConfigurationSummaryFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConfigurationBottomViewBinding footer;

    @NonNull
    public final TuiRecyclerView list;

    /**
     * Of the bindings and views passed in, the root, footer binding and list are stored.
     */
    private HolidayConfigurationSummaryFragmentBinding(@NonNull ConstraintLayout constraintLayout,
        @NonNull AppBarLayoutBinding appBarLayoutBinding, @NonNull EmptyStateView emptyStateView,
        @NonNull ConfigurationBottomViewBinding configurationBottomViewBinding,
        @NonNull TuiRecyclerView tuiRecyclerView,
        @NonNull ConfigurationMinimumDepositBinding configurationMinimumDepositBinding) {
        this.rootLayout = constraintLayout;
        this.footer = configurationBottomViewBinding;
        this.list = tuiRecyclerView;
    }

    @NonNull
    public static HolidayConfigurationSummaryFragmentBinding bind(@NonNull View rootView) {
        // Assigned before each of the five lookups so that, on failure, it identifies the view
        // that returned null.
        int id;
        missingId: {
            id = R.id.app_bar;
            View appBar = rootView.findViewById(id);
            if (appBar != null) {
                AppBarLayoutBinding binding_appBar = AppBarLayoutBinding.bind(appBar);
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
                            id = R.id.minimum_deposit_wrapper;
                            View minimumDepositWrapper = rootView.findViewById(id);
                            if (minimumDepositWrapper != null) {
                                // The wrapper is the last view required; its nested binding is
                                // created only after the four earlier lookups succeed.
                                ConfigurationMinimumDepositBinding binding_minimumDepositWrapper =
                                    ConfigurationMinimumDepositBinding.bind(minimumDepositWrapper);
                                // The root is cast to ConstraintLayout here, so a root of another
                                // type fails with a ClassCastException instead of the missing-view
                                // error.
                                return new HolidayConfigurationSummaryFragmentBinding((ConstraintLayout) rootView,
                                    binding_appBar, emptyStateView, binding_footer, recyclerView,
                                    binding_minimumDepositWrapper);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // With no minimum deposit wrapper, for instance, id is R.id.minimum_deposit_wrapper and
        // the message carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
