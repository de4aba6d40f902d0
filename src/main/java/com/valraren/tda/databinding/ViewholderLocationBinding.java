/*
 * Wraps a layout that is a single TextView, which serves as both the root and the location field,
 * so bind does no child lookup.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderLocationBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView location;

  private ViewholderLocationBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.location = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLocationBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is the parameter name,
    // before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the location text, so it must be a TextView or ClassCastException is
    // thrown.
    TextView text = (TextView) rootView;

    return new ViewholderLocationBinding((TextView) rootView, text);
  }
}
