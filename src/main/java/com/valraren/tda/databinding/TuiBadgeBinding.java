/*
 * Binds a badge layout whose root is a single TextView. bind casts the root once and stores it in
 * both fields, so rootView and textView are the same object.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class TuiBadgeBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  private TuiBadgeBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TuiBadgeBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message "rootView" before the cast; a root
    // that is not a TextView throws ClassCastException on the next line.
    Objects.requireNonNull(rootView, "rootView");

    TextView textView = (TextView) rootView;

    return new TuiBadgeBinding((TextView) rootView, textView);
  }
}
