/*
 * Wraps a layout whose root is a single TextView, exposed both as rootView and as valueText. bind
 * rejects a null root with a NullPointerException and casts it, so any root that is not a TextView
 * throws ClassCastException.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderExcursionBookedContactValueBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView valueText;

  private ViewholderExcursionBookedContactValueBinding(@NonNull TextView rootView,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderExcursionBookedContactValueBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView valueText = (TextView) rootView;

    return new ViewholderExcursionBookedContactValueBinding((TextView) rootView, valueText);
  }
}
