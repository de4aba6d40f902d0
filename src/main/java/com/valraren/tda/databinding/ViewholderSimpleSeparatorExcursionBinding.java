/*
 * Wraps an excursion separator row: a LinearLayout root containing a required FrameLayout with the
 * separator id. bind either finds that child and wraps both views, or throws with the child's
 * resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderSimpleSeparatorExcursionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout separator;

  private ViewholderSimpleSeparatorExcursionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSimpleSeparatorExcursionBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break out of this block always reports the separator id
    // through the shared error path below.
    missingId: {
      id = R.id.separator;
      FrameLayout separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException, even though the
      // separator child was found.
      return new ViewholderSimpleSeparatorExcursionBinding((LinearLayout) rootView, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
