/*
 * Binds a FrameLayout section that pairs a RecyclerViewPager with a CircleIndicatorView. bind
 * looks up the indicator first and then the pager, and builds the binding only when both are
 * found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.viewpagers.RecyclerViewPager;
import com.valraren.tda.compkit.ui.views.CircleIndicatorView;

public final class BookHolidayInspirationViewholderAgencySectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CircleIndicatorView inspirationIndicator;

  @NonNull
  public final RecyclerViewPager inspirationPager;

  private BookHolidayInspirationViewholderAgencySectionBinding(@NonNull FrameLayout rootView,
      @NonNull CircleIndicatorView inspirationIndicator, @NonNull RecyclerViewPager inspirationPager) {
    this.root = rootView;
    this.inspirationIndicator = inspirationIndicator;
    this.inspirationPager = inspirationPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookHolidayInspirationViewholderAgencySectionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a miss the break leaves it naming the view that
    // could not be found. The indicator is checked before the pager, so if both are missing the
    // message names inspiration_indicator.
    missingId: {
      id = R.id.inspiration_indicator;
      CircleIndicatorView inspirationIndicator = (CircleIndicatorView) rootView.findViewById(id);
      if (inspirationIndicator == null) {
        break missingId;
      }

      id = R.id.inspiration_pager;
      RecyclerViewPager inspirationPager = (RecyclerViewPager) rootView.findViewById(id);
      if (inspirationPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException even
      // after both children were found.
      return new BookHolidayInspirationViewholderAgencySectionBinding((FrameLayout) rootView,
          inspirationIndicator, inspirationPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
