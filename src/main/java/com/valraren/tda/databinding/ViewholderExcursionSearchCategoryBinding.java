/*
 * Wraps a FrameLayout root holding one search category TextView. The static bind finds that child
 * by id under the root and returns the binding, or throws a NullPointerException naming
 * search_category when it is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderExcursionSearchCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView searchCategory;

  private ViewholderExcursionSearchCategoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchCategory) {
    this.rootView = rootView;
    this.searchCategory = searchCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderExcursionSearchCategoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.search_category;
      TextView searchCategory = rootView.findViewById(id);
      if (searchCategory == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException for any other root type; the child
      // lookup before it succeeds whatever the root's type.
      return new ViewholderExcursionSearchCategoryBinding((FrameLayout) rootView, searchCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
