/*
 * Binds a shortlist screen's tab strip, page container and included toolbar under a
 * ConstraintLayout root. bind finds the three children in that order, wraps the toolbar in its own
 * binding, and passes everything to the private constructor. If any child is absent, it throws a
 * NullPointerException naming that child's resource.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.CustomTabLayout;

public final class FragmentShortlistTabsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CustomTabLayout shortlistTabs;
    @NonNull
    public final ViewPager2 shortlistViewPager;

    /**
     * The parameters are named tabLayout and viewPager but fill the fields shortlistTabs and
     * shortlistViewPager.
     */
    private FragmentShortlistTabsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CustomTabLayout tabLayout,
            @NonNull ViewPager2 viewPager,
            @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootLayout = rootLayout;
        this.shortlistTabs = tabLayout;
        this.shortlistViewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentShortlistTabsBinding bind(@NonNull View view) {
        int id;
        View childView;
        id = R.id.shortlist_tabs;
        CustomTabLayout tabLayout = (CustomTabLayout) view.findViewById(id);
        if (tabLayout != null) {
            id = R.id.shortlist_view_pager;
            ViewPager2 viewPager = (ViewPager2) view.findViewById(id);
            // The toolbar id is assigned and looked up only when the view pager was found. A
            // missing pager therefore leaves id at shortlist_view_pager.
            if (viewPager != null && (childView = view.findViewById((id = R.id.toolbar))) != null) {
                ToolbarWithTitleBinding toolbar = ToolbarWithTitleBinding.bind(childView);
                // Casts the root to ConstraintLayout; any other root type throws
                // ClassCastException.
                return new FragmentShortlistTabsBinding((ConstraintLayout) view, tabLayout, viewPager, toolbar);
            }
        }
        // id names the first of the three lookups that returned null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
