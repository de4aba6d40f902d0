/*
 * Holds a RelativeLayout root and returns it from getRoot. The private constructor accepts tinted
 * image and icon views and two TextViews alongside the root, but stores only the root, so none of
 * those children are reachable through this binding.
 */
package com.valraren.tda.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.TintedIconImageView;
import com.valraren.tda.compkit.ui.views.TintedImageView;

public final class ViewholderInfoCardOverflowImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private ViewholderInfoCardOverflowImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TintedImageView imageView, @NonNull TintedIconImageView iconView,
      @NonNull TextView textView, @NonNull TextView secondTextView,
      @NonNull TintedIconImageView secondIconView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
