/*
 * Holds a ContentLoadingProgressBar that serves as the layout root and returns it from getRoot
 * typed as the progress bar, so callers can show or hide it without a cast.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class HolidaySearchResultsPaginationLoaderViewholderBinding implements ViewBinding {
  @NonNull
  public final ContentLoadingProgressBar rootView;

  private HolidaySearchResultsPaginationLoaderViewholderBinding(
      @NonNull ContentLoadingProgressBar rootView, @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContentLoadingProgressBar getRoot() {
    return rootView;
  }
}
