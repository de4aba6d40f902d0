/*
 * Binds the main holiday configuration layout, exposing its root, alert banner, list and footer
 * binding. bind requires five views in order: the banner, empty state view, footer, list and
 * toolbar. It wraps the footer and toolbar in their own bindings and builds an instance only when
 * all are found. The first missing ID stops the search and is reported in a NullPointerException
 * naming that resource.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.AlertBannerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HolidayConfigurationFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AlertBannerView bannerView;

    @NonNull
    public final TuiRecyclerView list;

    @NonNull
    public final ConfigurationBottomViewBinding footer;

    /**
     * Private so instances come from bind, which has checked every argument; the root, footer
     * binding, banner and list are stored.
     */
    private HolidayConfigurationFragmentBinding(@NonNull ConstraintLayout constraintLayout,
        @NonNull AlertBannerView alertBannerView, @NonNull EmptyStateView emptyStateView,
        @NonNull ConfigurationBottomViewBinding configurationBottomViewBinding,
        @NonNull TuiRecyclerView tuiRecyclerView, @NonNull ToolbarWithTitleBinding toolbarWithTitleBinding) {
        this.rootLayout = constraintLayout;
        this.footer = configurationBottomViewBinding;
        this.bannerView = alertBannerView;
        this.list = tuiRecyclerView;
    }

    @NonNull
    public static HolidayConfigurationFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID being sought; because it is reassigned just before each lookup, the error
        // path reports the first view that was not found.
        int id;
        missingId: {
            id = R.id.banner_view;
            AlertBannerView bannerView = (AlertBannerView) rootView.findViewById(id);
            if (bannerView != null) {
                id = R.id.empty_state_view;
                EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
                if (emptyStateView != null) {
                    id = R.id.footer;
                    View footer = rootView.findViewById(id);
                    if (footer != null) {
                        // The footer is wrapped as soon as it is found, so this runs even if the
                        // list or toolbar turns out to be missing.
                        ConfigurationBottomViewBinding binding_footer = ConfigurationBottomViewBinding.bind(footer);
                        id = R.id.list;
                        TuiRecyclerView recyclerView = (TuiRecyclerView) rootView.findViewById(id);
                        if (recyclerView != null) {
                            id = R.id.toolbar;
                            View toolbar = rootView.findViewById(id);
                            if (toolbar != null) {
                                ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);
                                return new HolidayConfigurationFragmentBinding((ConstraintLayout) rootView, bannerView,
                                    emptyStateView, binding_footer, recyclerView, binding_toolbar);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // If only the toolbar is missing, for example, the banner, empty state view, footer and
        // list were all found and id is R.id.toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
