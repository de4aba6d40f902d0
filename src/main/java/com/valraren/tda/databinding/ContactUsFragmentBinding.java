/*
 * Holds the CoordinatorLayout at the root of a contact-us screen and hands it back through
 * getRoot, as the ViewBinding interface requires.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ContactUsFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  private ContactUsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout contentLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
