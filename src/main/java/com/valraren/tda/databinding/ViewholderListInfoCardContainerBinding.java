/*
 * Wraps an AspectRatioRelativeLayout root holding a CircleIndicatorView and a RecyclerViewPager.
 * The static bind finds the indicator, then the pager, under the given root and returns the
 * binding only when both exist; the first absent one produces a NullPointerException naming its
 * id. Both children are exposed as final fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.AspectRatioRelativeLayout;
import com.valraren.tda.compkit.ui.containers.viewpagers.RecyclerViewPager;
import com.valraren.tda.compkit.ui.views.CircleIndicatorView;

public final class ViewholderListInfoCardContainerBinding implements ViewBinding {
  @NonNull
  public final AspectRatioRelativeLayout rootView;

  @NonNull
  public final CircleIndicatorView infoCardIndicator;

  @NonNull
  public final RecyclerViewPager infoCardRecyclerPager;

  private ViewholderListInfoCardContainerBinding(@NonNull AspectRatioRelativeLayout rootView,
      @NonNull CircleIndicatorView infoCardIndicator,
      @NonNull RecyclerViewPager infoCardRecyclerPager) {
    this.rootView = rootView;
    this.infoCardIndicator = infoCardIndicator;
    this.infoCardRecyclerPager = infoCardRecyclerPager;
  }

  @Override
  @NonNull
  public AspectRatioRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderListInfoCardContainerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.info_card_indicator;
      // findViewById is generic, so the result is cast to CircleIndicatorView on assignment; a
      // view of another class under this id throws ClassCastException rather than returning null.
      CircleIndicatorView infoCardIndicator = rootView.findViewById(id);
      if (infoCardIndicator == null) {
        break missingId;
      }

      id = R.id.info_card_recycler_pager;
      RecyclerViewPager infoCardRecyclerPager = rootView.findViewById(id);
      if (infoCardRecyclerPager == null) {
        break missingId;
      }

      // Casting the root last means the AspectRatioRelativeLayout type is only checked once both
      // children are found.
      return new ViewholderListInfoCardContainerBinding((AspectRatioRelativeLayout) rootView,
          infoCardIndicator, infoCardRecyclerPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
