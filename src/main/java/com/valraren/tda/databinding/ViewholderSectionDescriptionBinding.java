/*
 * Wraps a section description layout that is a single TextView, used both as the root and as text,
 * so bind only checks for null and casts.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderSectionDescriptionBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView text;

  private ViewholderSectionDescriptionBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSectionDescriptionBinding bind(@NonNull View rootView) {
    // A null view fails here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the description text itself; any non-TextView root throws ClassCastException.
    TextView text = (TextView) rootView;

    return new ViewholderSectionDescriptionBinding((TextView) rootView, text);
  }
}
