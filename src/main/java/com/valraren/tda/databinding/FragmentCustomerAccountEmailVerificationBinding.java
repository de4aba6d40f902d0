/*
 * Binds the email-verification screen. bind resolves each required child under the root by id, in
 * a fixed order. It wraps the five included sub-layouts (go-to-email button, login link button,
 * resend button, social separator, toolbar) in their own binding objects, and keeps the rest as
 * typed views. The first id that yields null ends the search with a NullPointerException naming
 * it. The resulting object only holds references, and getRoot returns the root given to bind.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FragmentCustomerAccountEmailVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Like the other binding-typed fields, this is built by handing the found view to that layout's
   * own bind, so the button's inner views are reached through this object.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding goToEmailBtn;

  @NonNull
  public final LayoutCtaLinkButtonBinding loginButton;

  @NonNull
  public final TextView moreInfoText;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ViewholderSecondaryButtonBinding resendEmailBtn;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  @NonNull
  public final LayoutSocialSeparatorBinding socialSeparator;

  @NonNull
  public final TextView successfulRegistrationText;

  @NonNull
  public final ToolbarWithTitleBinding toolbar;

  @NonNull
  public final TextView verificationEmailSentText;

  /**
   * Private and called only from bind after every lookup has succeeded. rootLayout is the same
   * object as rootView, cast once more.
   */
  private FragmentCustomerAccountEmailVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewholderPrimaryButtonBinding goToEmailBtn,
      @NonNull LayoutCtaLinkButtonBinding loginButton, @NonNull TextView moreInfoText,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ViewholderSecondaryButtonBinding resendEmailBtn,
      @NonNull ConstraintLayout rootLayout, @NonNull CoordinatorLayout snackbarPosition,
      @NonNull LayoutSocialSeparatorBinding socialSeparator,
      @NonNull TextView successfulRegistrationText, @NonNull ToolbarWithTitleBinding toolbar,
      @NonNull TextView verificationEmailSentText) {
    this.rootView = rootView;
    this.goToEmailBtn = goToEmailBtn;
    this.loginButton = loginButton;
    this.moreInfoText = moreInfoText;
    this.progressBar = progressBar;
    this.resendEmailBtn = resendEmailBtn;
    this.snackbarPosition = snackbarPosition;
    this.socialSeparator = socialSeparator;
    this.successfulRegistrationText = successfulRegistrationText;
    this.toolbar = toolbar;
    this.verificationEmailSentText = verificationEmailSentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order only affects the error: the first missing id in this sequence is the one
   * reported, and lookups after it are never run.
   */
  @NonNull
  public static FragmentCustomerAccountEmailVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_to_email_btn;
      // Kept as a plain View because only the nested binding wraps it. A null here breaks out
      // before that bind is ever called.
      View goToEmailBtn = rootView.findViewById(id);
      if (goToEmailBtn == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_goToEmailBtn = ViewholderPrimaryButtonBinding.bind(goToEmailBtn);

      id = R.id.login_button;
      View loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }
      LayoutCtaLinkButtonBinding binding_loginButton = LayoutCtaLinkButtonBinding.bind(loginButton);

      id = R.id.more_info_text;
      TextView moreInfoText = (TextView) rootView.findViewById(id);
      if (moreInfoText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend_email_btn;
      View resendEmailBtn = rootView.findViewById(id);
      if (resendEmailBtn == null) {
        break missingId;
      }
      ViewholderSecondaryButtonBinding binding_resendEmailBtn = ViewholderSecondaryButtonBinding.bind(resendEmailBtn);

      // Casts the root itself, and throws ClassCastException rather than the missing-id error if
      // the inflated root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.snackbarPosition;
      // findViewById returns the first match in the subtree, so a duplicate of this id inside the
      // layout would bind whichever view is found first.
      CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.social_separator;
      View socialSeparator = rootView.findViewById(id);
      if (socialSeparator == null) {
        break missingId;
      }
      LayoutSocialSeparatorBinding binding_socialSeparator = LayoutSocialSeparatorBinding.bind(socialSeparator);

      id = R.id.successful_registration_text;
      TextView successfulRegistrationText = (TextView) rootView.findViewById(id);
      if (successfulRegistrationText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      id = R.id.verification_email_sent_text;
      TextView verificationEmailSentText = (TextView) rootView.findViewById(id);
      if (verificationEmailSentText == null) {
        break missingId;
      }

      // Every argument was null-checked above, so the @NonNull fields hold for the binding's whole
      // lifetime.
      return new FragmentCustomerAccountEmailVerificationBinding((ConstraintLayout) rootView,
          binding_goToEmailBtn, binding_loginButton, moreInfoText, progressBar, binding_resendEmailBtn,
          rootLayout, snackbarPosition, binding_socialSeparator, successfulRegistrationText,
          binding_toolbar, verificationEmailSentText);
    }
    // Reached only through a break, while id still holds the failed lookup. For example, a missing
    // resend button is reported as com.valraren.tda:id/resend_email_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
