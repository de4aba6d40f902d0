/*
 * Wraps a luggage title layout that is a single TextView, used both as the root and as
 * viewholderTitle, so binding needs no search of children.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderLuggageTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView viewholderTitle;

  private ViewholderLuggageTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.viewholderTitle = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLuggageTitleBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException at this cast.
    TextView title = (TextView) rootView;

    return new ViewholderLuggageTitleBinding((TextView) rootView, title);
  }
}
