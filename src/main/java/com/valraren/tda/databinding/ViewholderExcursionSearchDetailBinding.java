/*
 * Wraps a ConstraintLayout root holding a hint TextView and a title TextView. The static bind
 * looks up the hint, casts the root itself to serve as searchDetailLayout, then looks up the
 * title, and passes all three to the private constructor, which stores rootView, the hint and the
 * title. A missing child ends in a NullPointerException naming its id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderExcursionSearchDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView searchDetailHint;

  @NonNull
  public final TextView searchDetailTitle;

  private ViewholderExcursionSearchDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchDetailHint, @NonNull ConstraintLayout searchDetailLayout,
      @NonNull TextView searchDetailTitle) {
    this.rootView = rootView;
    this.searchDetailHint = searchDetailHint;
    this.searchDetailTitle = searchDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderExcursionSearchDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.search_detail_hint;
      TextView searchDetailHint = rootView.findViewById(id);
      if (searchDetailHint == null) {
        break missingId;
      }

      // The root doubles as searchDetailLayout, so this cast throws ClassCastException before the
      // title lookup when the root is not a ConstraintLayout.
      ConstraintLayout searchDetailLayout = (ConstraintLayout) rootView;

      id = R.id.search_detail_title;
      TextView searchDetailTitle = rootView.findViewById(id);
      if (searchDetailTitle == null) {
        break missingId;
      }

      return new ViewholderExcursionSearchDetailBinding((ConstraintLayout) rootView,
          searchDetailHint, searchDetailLayout, searchDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
