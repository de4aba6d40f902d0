/*
 * Binds a selector layout whose ConstraintLayout root wraps a CustomTabLayout. bind treats the
 * root itself as the selector container and looks up only the tab layout by ID. If the tab layout
 * is absent, it throws with that view's resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.CustomTabLayout;

public final class BookholidaySelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomTabLayout holidaySearchTab;

  private BookholidaySelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bookholidaySelectorLayout,
      @NonNull CustomTabLayout holidaySearchTab) {
    this.root = rootView;
    this.holidaySearchTab = holidaySearchTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookholidaySelectorBinding bind(@NonNull View rootView) {
    // The root doubles as the selector container, so this cast throws ClassCastException before
    // any lookup if the view is not a ConstraintLayout.
    ConstraintLayout bookholidaySelectorLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.holiday_search_tab;
      CustomTabLayout holidaySearchTab = (CustomTabLayout) rootView.findViewById(id);
      if (holidaySearchTab == null) {
        break missingId;
      }

      // rootView and bookholidaySelectorLayout are the same object here, cast twice.
      return new BookholidaySelectorBinding((ConstraintLayout) rootView, bookholidaySelectorLayout,
          holidaySearchTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
