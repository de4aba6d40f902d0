/*
 * Binds a layout whose root is itself the label TextView, so rootView and label always refer to
 * the same view.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class FlightViewholderCtaInfoBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView label;

  private FlightViewholderCtaInfoBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightViewholderCtaInfoBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before the cast is
    // reached; a root that is not a TextView throws ClassCastException at the cast below.
    Objects.requireNonNull(rootView, "rootView");

    TextView label = (TextView) rootView;

    return new FlightViewholderCtaInfoBinding(label, label);
  }
}
