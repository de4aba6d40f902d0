/*
 * Binds the change-password form. bind looks up eleven views under a LinearLayout root, in an
 * order fixed by the sequence of checks, and wraps the forgot button, icon and submit button in
 * nested bindings. It returns a holder with every view as a public final field. The form holds two
 * password fields, each with its own input layout and instructions text, plus a notice and a
 * server error text. The first ID not found ends binding with a NullPointerException that names
 * it.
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

public final class ChangePasswordContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextInputEditText confirm;

  @NonNull
  public final TextView confirmInstructions;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final ViewholderTertiaryButtonBinding forgotButton;

  @NonNull
  public final ViewholderTuiIconBinding icon;

  @NonNull
  public final TextInputEditText newInput;

  @NonNull
  public final TextView newInstructions;

  @NonNull
  public final TextInputLayout newLayout;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView serverErrorMessage;

  @NonNull
  public final ViewholderPrimaryButtonBinding submitButton;

  /**
   * Parameter order differs from field declaration order. Only bind calls this private
   * constructor, passing the views in the order it finds them, and the assignments below match
   * each one by name.
   */
  private ChangePasswordContentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewholderTertiaryButtonBinding forgotButton,
      @NonNull ViewholderTuiIconBinding icon, @NonNull TextInputEditText newInput,
      @NonNull TextInputEditText confirm, @NonNull TextView confirmInstructions,
      @NonNull TextInputLayout confirmLayout, @NonNull TextView newInstructions,
      @NonNull TextInputLayout newLayout, @NonNull TextView notice,
      @NonNull TextView serverErrorMessage,
      @NonNull ViewholderPrimaryButtonBinding submitButton) {
    this.rootView = rootView;
    this.forgotButton = forgotButton;
    this.icon = icon;
    this.newInput = newInput;
    this.confirm = confirm;
    this.confirmInstructions = confirmInstructions;
    this.confirmLayout = confirmLayout;
    this.newInstructions = newInstructions;
    this.newLayout = newLayout;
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
  public static ChangePasswordContentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the block can report whichever ID failed. For
    // example, if change_password_new_confirm is absent, id still holds that value when the break
    // happens, and the later IDs are never searched.
    int id;
    // Any missing view breaks out of this block with its ID.
    missingId: {
      id = R.id.change_password_forgot;
      View changePasswordForgot = rootView.findViewById(id);
      if (changePasswordForgot == null) {
        break missingId;
      }
      ViewholderTertiaryButtonBinding forgotButton =
          ViewholderTertiaryButtonBinding.bind(changePasswordForgot);

      id = R.id.change_password_icon;
      View changePasswordIcon = rootView.findViewById(id);
      if (changePasswordIcon == null) {
        break missingId;
      }
      ViewholderTuiIconBinding icon = ViewholderTuiIconBinding.bind(changePasswordIcon);

      // The edit text and its TextInputLayout wrapper are found separately by their own IDs, and
      // both must exist. The same holds for the confirm field's pair below.
      id = R.id.change_password_new;
      TextInputEditText newInput = rootView.findViewById(id);
      if (newInput == null) {
        break missingId;
      }

      id = R.id.change_password_new_confirm;
      TextInputEditText confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.change_password_new_confirm_instructions;
      TextView confirmInstructions = rootView.findViewById(id);
      if (confirmInstructions == null) {
        break missingId;
      }

      id = R.id.change_password_new_confirm_layout;
      TextInputLayout confirmLayout = rootView.findViewById(id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.change_password_new_instructions;
      TextView newInstructions = rootView.findViewById(id);
      if (newInstructions == null) {
        break missingId;
      }

      id = R.id.change_password_new_layout;
      TextInputLayout newLayout = rootView.findViewById(id);
      if (newLayout == null) {
        break missingId;
      }

      id = R.id.change_password_notice;
      TextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.change_password_server_error_message;
      TextView serverErrorMessage = rootView.findViewById(id);
      if (serverErrorMessage == null) {
        break missingId;
      }

      id = R.id.change_password_submit;
      View changePasswordSubmit = rootView.findViewById(id);
      if (changePasswordSubmit == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding submitButton =
          ViewholderPrimaryButtonBinding.bind(changePasswordSubmit);

      // Reaching here means all eleven lookups succeeded. The cast to LinearLayout is the last
      // check and fails with ClassCastException for any other root type.
      return new ChangePasswordContentBinding((LinearLayout) rootView, forgotButton, icon, newInput,
          confirm, confirmInstructions, confirmLayout, newInstructions, newLayout, notice,
          serverErrorMessage, submitButton);
    }
    // The resource name, for example package:id/change_password_notice, is resolved only on the
    // failure path, so the success path does no resource lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
