/*
 * Binds an error notification layout with a FrameLayout root. bind looks up the container, message
 * and title, in that order. It then binds the tertiary button through its own binding, and either
 * returns all of them or throws naming the first id it could not find.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class AuthenticationViewholderAuthErrorViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Binding of the included tertiary button, so callers reach its parts through this nested object
   * rather than a plain View.
   */
  @NonNull
  public final ViewholderTertiaryButtonBinding tertiaryButton;

  private AuthenticationViewholderAuthErrorViewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout notificationContainer, @NonNull TextView notificationMessage,
      @NonNull TextView notificationTitle, @NonNull ViewholderTertiaryButtonBinding tertiaryButton) {
    this.rootView = rootView;
    this.notificationContainer = notificationContainer;
    this.notificationMessage = notificationMessage;
    this.notificationTitle = notificationTitle;
    this.tertiaryButton = tertiaryButton;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationViewholderAuthErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The checks run in the order container, message, title and then button. If both message and
    // title are absent, only form_notification_message is reported.
    missingId: {
      id = R.id.form_notification_container;
      LinearLayout notificationContainer = (LinearLayout) rootView.findViewById(id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.form_notification_message;
      TextView notificationMessage = (TextView) rootView.findViewById(id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.form_notification_title;
      TextView notificationTitle = (TextView) rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      View tertiaryButton = rootView.findViewById(id);
      if (tertiaryButton == null) {
        break missingId;
      }
      // The nested bind runs only after all three text parts were found, so its own errors appear
      // only once those exist.
      ViewholderTertiaryButtonBinding bindingTertiaryButton = ViewholderTertiaryButtonBinding.bind(tertiaryButton);

      // The root is cast to FrameLayout only here at the end. A root of another type passes every
      // lookup and then fails with ClassCastException.
      return new AuthenticationViewholderAuthErrorViewBinding((FrameLayout) rootView,
          notificationContainer, notificationMessage, notificationTitle, bindingTertiaryButton);
    }
    // Example: with the container and message present but form_notification_title missing, the
    // exception names the resource for form_notification_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
