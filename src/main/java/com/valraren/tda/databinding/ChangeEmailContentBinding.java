/*
 * Binds the change-email form layout. bind looks up seven views beneath a LinearLayout root; three
 * of them, the forgot button, the icon and the submit button, are wrapped by nested bindings. It
 * returns a holder that exposes all of them as final fields. Lookups run from top to bottom, and
 * the first absent ID aborts binding with a NullPointerException naming that ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;

public final class ChangeEmailContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewholderTertiaryButtonBinding forgotButton;

  @NonNull
  public final ViewholderTuiIconBinding icon;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final TextInputLayout inputTextLayout;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView serverErrorMessage;

  @NonNull
  public final ViewholderPrimaryButtonBinding submitButton;

  private ChangeEmailContentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewholderTertiaryButtonBinding forgotButton,
      @NonNull ViewholderTuiIconBinding icon, @NonNull TextInputEditText inputText,
      @NonNull TextInputLayout inputTextLayout, @NonNull TextView notice,
      @NonNull TextView serverErrorMessage,
      @NonNull ViewholderPrimaryButtonBinding submitButton) {
    this.rootView = rootView;
    this.forgotButton = forgotButton;
    this.icon = icon;
    this.inputText = inputText;
    this.inputTextLayout = inputTextLayout;
    this.notice = notice;
    this.serverErrorMessage = serverErrorMessage;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailContentBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block with its ID.
    missingId: {
      id = R.id.change_email_forgot;
      // Found as a plain View because it is the root of a nested layout whose own children are
      // resolved by the nested binding.
      View changeEmailForgot = rootView.findViewById(id);
      if (changeEmailForgot == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so anything it throws comes ahead of the
      // checks for the views below.
      ViewholderTertiaryButtonBinding forgotButton =
          ViewholderTertiaryButtonBinding.bind(changeEmailForgot);

      id = R.id.change_email_icon;
      View changeEmailIcon = rootView.findViewById(id);
      if (changeEmailIcon == null) {
        break missingId;
      }
      ViewholderTuiIconBinding icon = ViewholderTuiIconBinding.bind(changeEmailIcon);

      id = R.id.change_email_input;
      TextInputEditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.change_email_input_layout;
      TextInputLayout inputTextLayout = rootView.findViewById(id);
      if (inputTextLayout == null) {
        break missingId;
      }

      id = R.id.change_email_notice;
      TextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.change_email_server_error_message;
      TextView serverErrorMessage = rootView.findViewById(id);
      if (serverErrorMessage == null) {
        break missingId;
      }

      id = R.id.change_email_submit_button;
      View changeEmailSubmitButton = rootView.findViewById(id);
      if (changeEmailSubmitButton == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding submitButton =
          ViewholderPrimaryButtonBinding.bind(changeEmailSubmitButton);

      // The cast to LinearLayout comes last. A root of another type gets this far and throws
      // ClassCastException instead of the missing-view message.
      return new ChangeEmailContentBinding((LinearLayout) rootView, forgotButton, icon, inputText,
          inputTextLayout, notice, serverErrorMessage, submitButton);
    }
    // getResourceName maps the ID back to its package:type/entry name, for example
    // package:id/change_email_notice, so the message names the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
