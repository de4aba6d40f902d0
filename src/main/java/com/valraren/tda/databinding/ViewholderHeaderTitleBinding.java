/*
 * Wraps a layout whose only view is a TextView root, exposed twice as rootView and title, which
 * are the same object. bind throws NullPointerException for a null root and ClassCastException for
 * a root that is not a TextView; it searches no children.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderHeaderTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView title;

  private ViewholderHeaderTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderHeaderTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;

    return new ViewholderHeaderTitleBinding((TextView) rootView, title);
  }
}
