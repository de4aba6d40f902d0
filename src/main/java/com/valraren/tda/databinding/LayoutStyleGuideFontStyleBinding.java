/*
 * Binds a layout made of a single TextView: bind casts the root to TextView and stores it as both
 * rootView and fontSample, so the two fields refer to one view.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutStyleGuideFontStyleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView fontSample;

  private LayoutStyleGuideFontStyleBinding(@NonNull TextView rootView,
      @NonNull TextView fontSample) {
    this.rootView = rootView;
    this.fontSample = fontSample;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStyleGuideFontStyleBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView fontSample = (TextView) rootView;

    return new LayoutStyleGuideFontStyleBinding((TextView) rootView, fontSample);
  }
}
