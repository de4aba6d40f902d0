/*
 * Wraps a layout whose root is itself the label TextView. bind casts the given view and exposes
 * that one object both as the root and as label, with no id lookup.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExcursionPickupViewholderBinding implements ViewBinding {

  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  private ExcursionPickupViewholderBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionPickupViewholderBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not guard at run time, so a null argument is caught here and
    // reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This cast throws ClassCastException if the view passed in is not a TextView.
    TextView label = (TextView) rootView;

    return new ExcursionPickupViewholderBinding((TextView) rootView, label);
  }
}
