/*
 * Binds a discount-code dialog inside a ConstraintLayout root: an edit text for the code, a title,
 * an error title and description, and two buttons. bind checks seven ids in turn, the progress bar
 * among them, and constructs the instance only when each one is found. The labeled block is left
 * at the first missing view, and the id variable, assigned before each search, names it in the
 * NullPointerException thrown at the end.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class DiscountFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatButton btnDismiss;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final AppCompatEditText discountCode;

  @NonNull
  public final AppCompatTextView errorDescription;

  @NonNull
  public final AppCompatTextView errorTitle;

  /**
   * Reached only from bind, after all seven children have been found.
   */
  private DiscountFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull AppCompatButton btnDismiss, @NonNull AppCompatTextView dialogTitle,
      @NonNull AppCompatEditText discountCode, @NonNull AppCompatTextView errorDescription,
      @NonNull AppCompatTextView errorTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.btnDismiss = btnDismiss;
    this.dialogTitle = dialogTitle;
    this.discountCode = discountCode;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountFragmentBinding bind(@NonNull View rootView) {
    // Carries the id being searched so the error path can name it.
    int id;
    missingId: {
      id = R.id.action_button;
      AppCompatButton actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      // base_progress has to be present as well for bind to return.
      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      AppCompatButton btnDismiss = rootView.findViewById(id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.discount_code;
      AppCompatEditText discountCode = rootView.findViewById(id);
      if (discountCode == null) {
        break missingId;
      }

      id = R.id.error_description;
      AppCompatTextView errorDescription = rootView.findViewById(id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_title;
      AppCompatTextView errorTitle = rootView.findViewById(id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root cast happens last, so ClassCastException for a wrong root type appears only after
      // all seven lookups succeed.
      return new DiscountFragmentBinding((ConstraintLayout) rootView, actionButton, baseProgress,
          btnDismiss, dialogTitle, discountCode, errorDescription, errorTitle);
    }
    // Example: if action_button, base_progress and btn_dismiss are found but dialog_title is not,
    // id equals R.id.dialog_title here and its full name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
