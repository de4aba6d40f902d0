/*
 * Binds the onboarding screen: a ConstraintLayout root holding a ViewPager2 and a TabLayout. bind
 * finds the pager and then the tabs by id, failing with the first missing one's name. It passes
 * them to a constructor whose parameter order differs from the order the fields are declared in.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valraren.tda.R;

public final class OnBoardingFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 onBoardingViewPager;

  /**
   * The parameters come pager first and tabs second, the reverse of the field declarations. Any
   * caller or edit has to keep arguments in this parameter order.
   */
  private OnBoardingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 onBoardingViewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.onBoardingViewPager = onBoardingViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The onBoardingViewPager field is read from on_boarding_view_pager, whose name differs from the
      // field.
      id = R.id.on_boarding_view_pager;
      ViewPager2 onBoardingViewPager = rootView.findViewById(id);
      if (onBoardingViewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The arguments follow the constructor's pager-then-tabs order, not the declaration order of
      // the fields.
      return new OnBoardingFragmentBinding((ConstraintLayout) rootView, onBoardingViewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
