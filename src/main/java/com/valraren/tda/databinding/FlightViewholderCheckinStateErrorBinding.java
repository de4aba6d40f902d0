/*
 * Binds a check-in state error panel with a title, a subtitle and a retry control that is a plain
 * TextView. bind finds the three text views by id, throws NullPointerException naming the first
 * missing one, and exposes the root twice, as rootView and as container.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FlightViewholderCheckinStateErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * The same object as rootView. It comes from casting the root rather than from an id lookup, so
   * no container id has to exist.
   */
  @NonNull
  public final ConstraintLayout container;

  private FlightViewholderCheckinStateErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView retryButton, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.subtitle = subtitle;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Field names drop the check_in_state_error_ prefix of the ids they come from; for example,
   * title comes from check_in_state_error_title.
   */
  @NonNull
  public static FlightViewholderCheckinStateErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_in_state_error_retry_button;
      TextView check_in_state_error_retry_button = (TextView) rootView.findViewById(id);
      if (check_in_state_error_retry_button == null) {
        break missingId;
      }

      id = R.id.check_in_state_error_subtitle;
      TextView check_in_state_error_subtitle = (TextView) rootView.findViewById(id);
      if (check_in_state_error_subtitle == null) {
        break missingId;
      }

      id = R.id.check_in_state_error_title;
      TextView check_in_state_error_title = (TextView) rootView.findViewById(id);
      if (check_in_state_error_title == null) {
        break missingId;
      }

      // This cast runs after the three lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new FlightViewholderCheckinStateErrorBinding((ConstraintLayout) rootView,
          check_in_state_error_retry_button, check_in_state_error_subtitle,
          check_in_state_error_title, container);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
