/*
 * Binds a layout whose root is itself a MaterialProgressBar; bind checks for null, then casts the
 * given view and stores it as both root and progressBar.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class SearchProgressBarBinding implements ViewBinding {
  @NonNull
  public final MaterialProgressBar rootView;

  @NonNull
  public final MaterialProgressBar progressBar;

  private SearchProgressBarBinding(@NonNull MaterialProgressBar rootView,
      @NonNull MaterialProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public MaterialProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchProgressBarBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, before the cast; a root
    // of another type fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialProgressBar progressBar = (MaterialProgressBar) rootView;

    return new SearchProgressBarBinding((MaterialProgressBar) rootView, progressBar);
  }
}
