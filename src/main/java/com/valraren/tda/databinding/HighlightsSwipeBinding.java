/*
 * Gives typed access to the swipe section of the highlights screen: a background view, holiday
 * text, a logo and the container around title and logo, plus a recycler list that bind requires.
 * HighlightsFragmentBinding also calls bind, passing the included view. bind checks the five ids
 * in order and throws NullPointerException naming the first one absent. Otherwise it casts the
 * root to ConstraintLayout and builds the binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.components.highlights.utils.HighlightsBackgroundView;

public final class HighlightsSwipeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HighlightsBackgroundView background;

  @NonNull
  public final AppCompatTextView holidayText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout titleAndLogoContainer;

  private HighlightsSwipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TuiRecyclerView recyclerList,
      @NonNull HighlightsBackgroundView background,
      @NonNull AppCompatTextView holidayText,
      @NonNull ImageView logo,
      @NonNull ConstraintLayout titleAndLogoContainer) {
    this.rootView = rootView;
    this.background = background;
    this.holidayText = holidayText;
    this.logo = logo;
    this.titleAndLogoContainer = titleAndLogoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightsSwipeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The recycler list is looked up first, so a layout lacking it fails before the other
      // children are checked.
      id = R.id.base_recycler_list;
      TuiRecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.highlights_background;
      HighlightsBackgroundView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.holiday_text;
      AppCompatTextView holidayText = rootView.findViewById(id);
      if (holidayText == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title_and_logo_container;
      ConstraintLayout titleAndLogoContainer = rootView.findViewById(id);
      if (titleAndLogoContainer == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Both the included view from
      // HighlightsFragmentBinding and any direct caller must meet this or get ClassCastException.
      return new HighlightsSwipeBinding((ConstraintLayout) rootView, recyclerList, background,
          holidayText, logo, titleAndLogoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
