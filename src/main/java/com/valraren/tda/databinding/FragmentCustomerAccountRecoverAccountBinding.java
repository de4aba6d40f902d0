/*
 * Binds the account-recovery screen: an email input and its wrapper layout, a title, three
 * subtitle views, the recover-password call-to-action and a snackbar anchor. bind checks each id
 * under the root in declaration order and casts each view to the type the fields promise. It wraps
 * the included button layout in a ViewholderPrimaryButtonBinding and throws NullPointerException
 * naming the first id it cannot find. On success the fields are fixed references, and getRoot
 * returns the original root.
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
import com.valraren.tda.compkit.ui.views.BulletListItem;

public final class FragmentCustomerAccountRecoverAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText emailAddress;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final AppCompatTextView recoverAccountSubtitle1;

  /**
   * The second and third subtitles are cast to BulletListItem, while the first is a text view.
   * bind throws ClassCastException if the layout puts a different view type under these ids.
   */
  @NonNull
  public final BulletListItem recoverAccountSubtitle2;

  @NonNull
  public final BulletListItem recoverAccountSubtitle3;

  @NonNull
  public final AppCompatTextView recoverAccountTitle;

  @NonNull
  public final ViewholderPrimaryButtonBinding recoverPasswordCta;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  /**
   * Private and reached only from bind, after every argument has passed its null check.
   */
  private FragmentCustomerAccountRecoverAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText emailAddress, @NonNull TextInputLayout emailLayout,
      @NonNull AppCompatTextView recoverAccountSubtitle1,
      @NonNull BulletListItem recoverAccountSubtitle2,
      @NonNull BulletListItem recoverAccountSubtitle3,
      @NonNull AppCompatTextView recoverAccountTitle,
      @NonNull ViewholderPrimaryButtonBinding recoverPasswordCta,
      @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.emailAddress = emailAddress;
    this.emailLayout = emailLayout;
    this.recoverAccountSubtitle1 = recoverAccountSubtitle1;
    this.recoverAccountSubtitle2 = recoverAccountSubtitle2;
    this.recoverAccountSubtitle3 = recoverAccountSubtitle3;
    this.recoverAccountTitle = recoverAccountTitle;
    this.recoverPasswordCta = recoverPasswordCta;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stops at the first missing view and never reports more than one. If both subtitle 2 and
   * subtitle 3 are absent, only recover_account_subtitle_2 is named.
   */
  @NonNull
  public static FragmentCustomerAccountRecoverAccountBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the return below and falls through to the error lines with id
    // still set.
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

      id = R.id.recover_account_subtitle_1;
      AppCompatTextView recoverAccountSubtitle1 = (AppCompatTextView) rootView.findViewById(id);
      if (recoverAccountSubtitle1 == null) {
        break missingId;
      }

      id = R.id.recover_account_subtitle_2;
      BulletListItem recoverAccountSubtitle2 = (BulletListItem) rootView.findViewById(id);
      if (recoverAccountSubtitle2 == null) {
        break missingId;
      }

      id = R.id.recover_account_subtitle_3;
      BulletListItem recoverAccountSubtitle3 = (BulletListItem) rootView.findViewById(id);
      if (recoverAccountSubtitle3 == null) {
        break missingId;
      }

      id = R.id.recover_account_title;
      AppCompatTextView recoverAccountTitle = (AppCompatTextView) rootView.findViewById(id);
      if (recoverAccountTitle == null) {
        break missingId;
      }

      id = R.id.recover_password_cta;
      // Fetched as a plain View so it can be passed to the nested binding's bind.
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

      // Casts the root a final time, which throws ClassCastException if it is not a
      // ConstraintLayout even though every child was found.
      return new FragmentCustomerAccountRecoverAccountBinding((ConstraintLayout) rootView,
          emailAddress, emailLayout, recoverAccountSubtitle1, recoverAccountSubtitle2,
          recoverAccountSubtitle3, recoverAccountTitle, binding_recoverPasswordCta,
          snackbarPosition);
    }
    // Builds the message from the id left by the failed lookup. For example, a missing snackbar
    // anchor is reported as com.valraren.tda:id/snackbarPosition.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
