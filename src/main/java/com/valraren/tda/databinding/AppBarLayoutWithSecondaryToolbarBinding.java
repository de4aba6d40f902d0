/*
 * Binds an AppBarLayout holding two nested toolbars: the
 * flight_search_date_picker_secondary_toolbar child, wrapped in a
 * FlightSearchDatePickerSecondaryToolbarBinding, and the toolbar_with_title child, wrapped in a
 * ToolbarWithTitleBinding. The secondary toolbar is looked up and bound first, then the titled
 * one, and the first missing ID is reported in the exception.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

/**
 * AppBarLayoutWithSecondaryToolbarBinding class.
 */
public final class AppBarLayoutWithSecondaryToolbarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout rootView;

    @NonNull
    public final FlightSearchDatePickerSecondaryToolbarBinding secondaryToolbar;

    @NonNull
    public final ToolbarWithTitleBinding toolbar;

    private AppBarLayoutWithSecondaryToolbarBinding(@NonNull AppBarLayout appBarLayout, @NonNull AppBarLayout appBarLayout2, @NonNull FlightSearchDatePickerSecondaryToolbarBinding flightSearchDatePickerSecondaryToolbarBinding, @NonNull ToolbarWithTitleBinding toolbarWithTitleBinding) {
        this.rootView = appBarLayout;
        this.secondaryToolbar = flightSearchDatePickerSecondaryToolbarBinding;
        this.toolbar = toolbarWithTitleBinding;
    }

    @NonNull
    public static AppBarLayoutWithSecondaryToolbarBinding bind(@NonNull View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // i starts at the secondary toolbar ID, so a missing secondary toolbar is reported without
        // any further assignment.
        int i = R.id.flight_search_date_picker_secondary_toolbar;
        View findViewById = view.findViewById(R.id.flight_search_date_picker_secondary_toolbar);
        if (findViewById != null) {
            FlightSearchDatePickerSecondaryToolbarBinding secondaryToolbarBinding = FlightSearchDatePickerSecondaryToolbarBinding.bind(findViewById);
            View findViewById2 = view.findViewById(R.id.toolbar_with_title);
            if (findViewById2 != null) {
                return new AppBarLayoutWithSecondaryToolbarBinding(appBarLayout, appBarLayout, secondaryToolbarBinding, ToolbarWithTitleBinding.bind(findViewById2));
            }
            // Set only after the titled toolbar lookup fails, so the message names
            // toolbar_with_title; when the secondary toolbar is missing this line is skipped and i
            // keeps its first value.
            i = R.id.toolbar_with_title;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
