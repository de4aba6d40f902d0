/*
 * Binds a pagination error row made of an error message text view and a retry button that has its
 * own nested RetryButtonBinding. bind finds pagination_error_msg and then pagination_retry_button,
 * wraps the button in the nested binding and casts the root to ConstraintLayout. An absent id ends
 * in a NullPointerException naming it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * A view binding for holiday_config_flight_pagination_error_viewholder.xml
 */
public final class HolidayConfigFlightPaginationErrorViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView paginationErrorMsg;

  @NonNull
  public final RetryButtonBinding paginationRetryButton;

  /**
   * The parameter names differ from the field names: errorMessage fills paginationErrorMsg and
   * retryButton fills paginationRetryButton.
   */
  private HolidayConfigFlightPaginationErrorViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull RetryButtonBinding retryButton) {
    this.rootView = rootView;
    this.paginationErrorMsg = errorMessage;
    this.paginationRetryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayConfigFlightPaginationErrorViewholderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.pagination_error_msg;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.pagination_retry_button;
      View paginationRetryButton = rootView.findViewById(id);
      if (paginationRetryButton == null) {
        break missingId;
      }
      // The nested binding is created from the retry button view itself, so paginationRetryButton
      // holds a binding rather than a View.
      RetryButtonBinding binding_paginationRetryButton = RetryButtonBinding.bind(paginationRetryButton);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new HolidayConfigFlightPaginationErrorViewholderBinding((ConstraintLayout) rootView,
          errorMessage, binding_paginationRetryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
