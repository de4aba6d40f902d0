package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root, typed as a plain View; getRoot always returns that same instance.
 */
public final class ViewTuiDatePickerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ViewTuiDatePickerBinding(@NonNull View rootView, @NonNull ImageView deleteIcon,
      @NonNull TextView infoTextView, @NonNull TextView valueTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
