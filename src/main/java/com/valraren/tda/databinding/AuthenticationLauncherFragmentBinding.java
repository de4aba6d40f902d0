/*
 * Links the authentication launcher layout's views to typed fields so callers avoid repeated
 * lookups. The static bind method takes an already inflated root and looks up each required child
 * by id, in a fixed order. It wraps the included button layouts in their own bindings and passes
 * everything to the private constructor. If any lookup fails, it throws a NullPointerException
 * naming the first missing id. getRoot then returns the same root view that bind was given.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.auth.fragments.AuthenticationLauncherBackground;

public final class AuthenticationLauncherFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Wraps the view with id booking_centric_primary_button, so the field name and the layout id
   * differ.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding bookingPrimaryButton;

  @NonNull
  public final ViewholderSecondaryButtonBinding bookingSecondaryButton;

  @NonNull
  public final ConstraintLayout contentBackground;

  @NonNull
  public final TextView continueLabel;

  /**
   * Binding for the included view with id cta_link_btn, built by LayoutCtaLinkButtonBinding.bind
   * during bind.
   */
  @NonNull
  public final LayoutCtaLinkButtonBinding ctaLinkButton;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final View leftDivider;

  /**
   * loginButton and registerButton reuse the same primary and secondary button bindings as the
   * booking buttons, each built from its own root view.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding loginButton;

  @NonNull
  public final ViewholderSecondaryButtonBinding registerButton;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final TextView welcomeLabel;

  private AuthenticationLauncherFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ViewholderPrimaryButtonBinding bookingPrimaryButton,
      @NonNull ViewholderSecondaryButtonBinding bookingSecondaryButton,
      @NonNull ConstraintLayout contentBackground, @NonNull TextView continueLabel,
      @NonNull LayoutCtaLinkButtonBinding ctaLinkButton, @NonNull TextView descriptionLabel,
      @NonNull View leftDivider, @NonNull ViewholderPrimaryButtonBinding loginButton,
      @NonNull ViewholderSecondaryButtonBinding registerButton, @NonNull View rightDivider,
      @NonNull AuthenticationLauncherBackground rootBackground, @NonNull TextView welcomeLabel) {
    this.rootView = rootView;
    this.container = container;
    this.bookingPrimaryButton = bookingPrimaryButton;
    this.bookingSecondaryButton = bookingSecondaryButton;
    this.contentBackground = contentBackground;
    this.continueLabel = continueLabel;
    this.ctaLinkButton = ctaLinkButton;
    this.descriptionLabel = descriptionLabel;
    this.leftDivider = leftDivider;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.rightDivider = rightDivider;
    this.welcomeLabel = welcomeLabel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationLauncherFragmentBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException before any lookup if the passed root is not a
    // ConstraintLayout.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before every break, so it is always assigned when the block is left. A full
    // success returns from inside the block, so the code after it only runs when a lookup came
    // back null.
    missingId: {
      id = R.id.booking_centric_primary_button;
      View bookingPrimaryButton = rootView.findViewById(id);
      if (bookingPrimaryButton == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found. If the button's own children are
      // missing, that exception surfaces before any later id here is checked.
      ViewholderPrimaryButtonBinding bindingBookingPrimaryButton = ViewholderPrimaryButtonBinding.bind(bookingPrimaryButton);

      id = R.id.booking_centric_secondary_button;
      View bookingSecondaryButton = rootView.findViewById(id);
      if (bookingSecondaryButton == null) {
        break missingId;
      }
      ViewholderSecondaryButtonBinding bindingBookingSecondaryButton = ViewholderSecondaryButtonBinding.bind(bookingSecondaryButton);

      id = R.id.content_background;
      ConstraintLayout contentBackground = (ConstraintLayout) rootView.findViewById(id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.continue_label;
      TextView continueLabel = (TextView) rootView.findViewById(id);
      if (continueLabel == null) {
        break missingId;
      }

      id = R.id.cta_link_btn;
      View ctaLinkButton = rootView.findViewById(id);
      if (ctaLinkButton == null) {
        break missingId;
      }
      LayoutCtaLinkButtonBinding bindingCtaLinkButton = LayoutCtaLinkButtonBinding.bind(ctaLinkButton);

      id = R.id.description_label;
      TextView descriptionLabel = (TextView) rootView.findViewById(id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.left_divider;
      View leftDivider = rootView.findViewById(id);
      if (leftDivider == null) {
        break missingId;
      }

      id = R.id.login_button;
      View loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding bindingLoginButton = ViewholderPrimaryButtonBinding.bind(loginButton);

      id = R.id.register_button;
      View registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }
      ViewholderSecondaryButtonBinding bindingRegisterButton = ViewholderSecondaryButtonBinding.bind(registerButton);

      id = R.id.right_divider;
      View rightDivider = rootView.findViewById(id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.root_background;
      // Cast to the custom background type, so a view with this id of another type fails with
      // ClassCastException rather than the missing-view error.
      AuthenticationLauncherBackground rootBackground = (AuthenticationLauncherBackground) rootView.findViewById(id);
      if (rootBackground == null) {
        break missingId;
      }

      id = R.id.welcome_label;
      TextView welcomeLabel = (TextView) rootView.findViewById(id);
      if (welcomeLabel == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container, so both fields refer to
      // the same ConstraintLayout.
      return new AuthenticationLauncherFragmentBinding((ConstraintLayout) rootView, container,
          bindingBookingPrimaryButton, bindingBookingSecondaryButton, contentBackground,
          continueLabel, bindingCtaLinkButton, descriptionLabel, leftDivider, bindingLoginButton,
          bindingRegisterButton, rightDivider, rootBackground, welcomeLabel);
    }
    // Example: if every view up to right_divider is found but root_background is absent, id holds
    // R.id.root_background and the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
