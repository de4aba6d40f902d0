/*
 * Binds a row that is one ImageView, kept as both rootView and viewIconTui.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderTuiIconBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView viewIconTui;

  /**
   * The icon parameter is stored under the field name viewIconTui; bind passes the root view for
   * both arguments.
   */
  private ViewholderTuiIconBinding(@NonNull final ImageView rootView,
      @NonNull final ImageView icon) {
    this.rootView = rootView;
    this.viewIconTui = icon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTuiIconBinding bind(@NonNull final View rootView) {
    // Null input ends here with the message rootView; a view that is not an ImageView ends at the
    // cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final ImageView view = (ImageView) rootView;
    return new ViewholderTuiIconBinding(view, view);
  }
}
