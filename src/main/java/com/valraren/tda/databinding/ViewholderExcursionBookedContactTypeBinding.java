/*
 * Wraps a layout whose root is a single TextView, exposed both as rootView and as typeText. bind
 * rejects a null root with a NullPointerException and casts it, so any root that is not a TextView
 * throws ClassCastException.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderExcursionBookedContactTypeBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView typeText;

  private ViewholderExcursionBookedContactTypeBinding(@NonNull TextView rootView,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderExcursionBookedContactTypeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView typeText = (TextView) rootView;

    return new ViewholderExcursionBookedContactTypeBinding((TextView) rootView, typeText);
  }
}
