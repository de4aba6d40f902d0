/*
 * Wraps a layout whose root is itself a ContentLoadingProgressBar, so getRoot returns that
 * progress bar and it is the only view held.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for holiday_config_flight_pagination_loader_viewholder.xml
 */
public final class HolidayConfigFlightPaginationLoaderViewholderBinding implements ViewBinding {
  @NonNull
  public final ContentLoadingProgressBar rootView;

  /**
   * Being private, this constructor can be called only from within the class.
   */
  private HolidayConfigFlightPaginationLoaderViewholderBinding(
      @NonNull ContentLoadingProgressBar rootView, @NonNull ContentLoadingProgressBar root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContentLoadingProgressBar getRoot() {
    return rootView;
  }
}
