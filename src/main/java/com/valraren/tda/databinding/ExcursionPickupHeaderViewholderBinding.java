/*
 * Wraps a layout whose root is itself the label TextView. bind does no id lookup: it casts the
 * given view and exposes it both as the root and as label, so both fields hold the same object.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExcursionPickupHeaderViewholderBinding implements ViewBinding {

  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  private ExcursionPickupHeaderViewholderBinding(@NonNull TextView rootView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionPickupHeaderViewholderBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException with the message rootView, because the
    // @NonNull annotation alone does not stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // This cast throws ClassCastException if the view passed in is not a TextView.
    TextView label = (TextView) rootView;

    return new ExcursionPickupHeaderViewholderBinding((TextView) rootView, label);
  }
}
