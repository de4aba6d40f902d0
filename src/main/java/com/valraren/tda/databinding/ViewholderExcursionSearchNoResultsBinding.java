/*
 * Wraps a layout whose root is itself the no-results label TextView, so rootView and
 * searchNoResultsLabel refer to the same object. The static bind checks only for a null root and
 * casts it; no child lookup happens.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderExcursionSearchNoResultsBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView searchNoResultsLabel;

  private ViewholderExcursionSearchNoResultsBinding(@NonNull TextView rootView,
      @NonNull TextView searchNoResultsLabel) {
    this.rootView = rootView;
    this.searchNoResultsLabel = searchNoResultsLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderExcursionSearchNoResultsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TextView.
    TextView searchNoResultsLabel = (TextView) rootView;

    return new ViewholderExcursionSearchNoResultsBinding((TextView) rootView, searchNoResultsLabel
    );
  }
}
