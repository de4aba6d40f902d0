/*
 * Gives the forgot-password screen typed access to its email input, the input's wrapper layout,
 * the description text, the recover-password call-to-action and a snackbar anchor. bind looks
 * these up by id under the root in a fixed order. It wraps the included button layout in its own
 * ViewholderPrimaryButtonBinding and throws NullPointerException naming the first id that yields
 * null.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;

public final class FragmentCustomerAccountForgotPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText emailAddress;

  /**
   * Looked up separately from the edit text above, so the layout needs both ids present, on the
   * wrapper and on the field.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatTextView forgetPasswordDescription;

  @NonNull
  public final ViewholderPrimaryButtonBinding recoverPasswordCta;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  private FragmentCustomerAccountForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emailAddress, @NonNull TextInputLayout emailLayout,
      @NonNull AppCompatTextView forgetPasswordDescription,
      @NonNull ViewholderPrimaryButtonBinding recoverPasswordCta,
      @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.emailAddress = emailAddress;
    this.emailLayout = emailLayout;
    this.forgetPasswordDescription = forgetPasswordDescription;
    this.recoverPasswordCta = recoverPasswordCta;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast to ConstraintLayout only at the constructor call. A root of another type
   * therefore fails with ClassCastException after all the lookups have succeeded.
   */
  @NonNull
  public static FragmentCustomerAccountForgotPasswordBinding bind(@NonNull View rootView) {
    // The last id tried. When a lookup breaks out of the block, it still names the missing view
    // for the message below.
    int id;
    missingId: {
      id = R.id.email_address;
      TextInputEditText emailAddress = (TextInputEditText) rootView.findViewById(id);
      if (emailAddress == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = (TextInputLayout) rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.forget_password_description;
      AppCompatTextView forgetPasswordDescription = (AppCompatTextView) rootView.findViewById(id);
      if (forgetPasswordDescription == null) {
        break missingId;
      }

      id = R.id.recover_password_cta;
      // A plain View, since only the nested binding's bind consumes it.
      View recoverPasswordCta = rootView.findViewById(id);
      if (recoverPasswordCta == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_recoverPasswordCta = ViewholderPrimaryButtonBinding.bind(recoverPasswordCta);

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      return new FragmentCustomerAccountForgotPasswordBinding((ConstraintLayout) rootView,
          emailAddress, emailLayout, forgetPasswordDescription, binding_recoverPasswordCta,
          snackbarPosition);
    }
    // For example, a layout without the email field breaks at the first check and reports
    // com.valraren.tda:id/email_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
