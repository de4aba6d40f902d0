/*
 * Binds a check-in error row made of a message TextView and a retry button wrapped by its own
 * RetryButtonBinding. bind finds both children by id and throws NullPointerException naming the
 * first one that is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FlightViewholderCheckinErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView checkinErrorMessage;

  /**
   * Built from the view with id error_container_action_text; the field name differs from that id,
   * so search the layout by the id, not by this name.
   */
  @NonNull
  public final RetryButtonBinding retryButton;

  private FlightViewholderCheckinErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkinErrorMessage, @NonNull RetryButtonBinding retryButton) {
    this.rootView = rootView;
    this.checkinErrorMessage = checkinErrorMessage;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightViewholderCheckinErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkin_error_message;
      TextView checkin_error_message = (TextView) rootView.findViewById(id);
      if (checkin_error_message == null) {
        break missingId;
      }

      id = R.id.error_container_action_text;
      View error_container_action_text = rootView.findViewById(id);
      if (error_container_action_text == null) {
        break missingId;
      }
      // The nested binding is created only after the null check above, so RetryButtonBinding.bind
      // never receives null from here.
      RetryButtonBinding binding_error_container_action_text = RetryButtonBinding.bind(error_container_action_text);

      return new FlightViewholderCheckinErrorBinding((ConstraintLayout) rootView,
          checkin_error_message, binding_error_container_action_text);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
