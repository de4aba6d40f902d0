/*
 * Binds a style-guide screen made of a tab strip, a page container and an included toolbar inside
 * a LinearLayout root. bind finds each child in that order, wraps the toolbar in its own binding,
 * and builds the instance. If a child is missing, it throws a NullPointerException naming that
 * child's resource.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valraren.tda.R;

public final class FragmentStyleGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * This is the Material Components TabLayout, not the CustomTabLayout used by the shortlist
     * binding, so the cast in bind expects that type under this id.
     */
    @NonNull
    public final TabLayout styleGuidePagerTabLayout;
    @NonNull
    public final ViewPager2 styleGuideViewpager;
    /**
     * Kept as a binding object, so the toolbar's own children are reached through it.
     */
    @NonNull
    public final ToolbarWithTitleBinding toolbar;

    private FragmentStyleGuideBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TabLayout styleGuidePagerTabLayout,
            @NonNull ViewPager2 styleGuideViewpager,
            @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootLayout = rootLayout;
        this.styleGuidePagerTabLayout = styleGuidePagerTabLayout;
        this.styleGuideViewpager = styleGuideViewpager;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentStyleGuideBinding bind(@NonNull View view) {
        int id;
        View childView;
        id = R.id.style_guide_pager_tab_layout;
        TabLayout styleGuidePagerTabLayout = (TabLayout) view.findViewById(id);
        if (styleGuidePagerTabLayout != null) {
            id = R.id.style_guide_viewpager;
            ViewPager2 styleGuideViewpager = (ViewPager2) view.findViewById(id);
            // The short-circuit means the toolbar id is assigned only after the view pager is
            // found; otherwise id stays at style_guide_viewpager.
            if (styleGuideViewpager != null && (childView = view.findViewById((id = R.id.toolbar))) != null) {
                ToolbarWithTitleBinding toolbar = ToolbarWithTitleBinding.bind(childView);
                // The root is cast to LinearLayout here; a root of another type throws
                // ClassCastException.
                return new FragmentStyleGuideBinding((LinearLayout) view, styleGuidePagerTabLayout, styleGuideViewpager, toolbar);
            }
        }
        // Reached only when one of the three lookups failed, with id naming that one.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
