/*
 * Holds typed references to the four views of a QR-code row of a boarding pass: a disclaimer text,
 * the code image, a warning text and a Material button. The static bind looks them up in a fixed
 * order and throws with the first id it cannot find. The button is typed as MaterialButton, so
 * callers get its Material-specific methods without casting.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

import com.valraren.tda.R;

/**
 * Binding for the boarding-pass QR code row: disclaimer, code image, no-pass warning and the save button.
 */
public final class MbpQrCodeLogoViewholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mbpDetailOutscopeDisclaimerLabel;

  @NonNull
  public final ImageView mbpQrCode;

  @NonNull
  public final TextView mbpNoPassWarning;

  /**
   * Declared as MaterialButton rather than Button, so the view found under save_to_google_pay must
   * be that class or a subclass of it.
   */
  @NonNull
  public final MaterialButton saveToGooglePay;

  private MbpQrCodeLogoViewholderBinding(@NonNull LinearLayout rootView, @NonNull TextView mbpDetailOutscopeDisclaimerLabel, @NonNull ImageView mbpQrCode, @NonNull TextView mbpNoPassWarning, @NonNull MaterialButton saveToGooglePay) {
    this.rootView = rootView;
    this.mbpDetailOutscopeDisclaimerLabel = mbpDetailOutscopeDisclaimerLabel;
    this.mbpQrCode = mbpQrCode;
    this.mbpNoPassWarning = mbpNoPassWarning;
    this.saveToGooglePay = saveToGooglePay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbpQrCodeLogoViewholderBinding bind(@NonNull View rootView) {
    // After each lookup, id holds the id just tried, so a break reports the first view found
    // missing.
    int id;
    missingId: {
      id = R.id.mbp_detail_outscope_disclaimer_label;
      TextView mbpDetailOutscopeDisclaimerLabel = rootView.findViewById(id);
      if (mbpDetailOutscopeDisclaimerLabel == null) {
        break missingId;
      }

      id = R.id.mbp_qr_code;
      ImageView mbpQrCode = rootView.findViewById(id);
      if (mbpQrCode == null) {
        break missingId;
      }

      id = R.id.mbp_no_pass_warning;
      TextView mbpNoPassWarning = rootView.findViewById(id);
      if (mbpNoPassWarning == null) {
        break missingId;
      }

      id = R.id.save_to_google_pay;
      // findViewById is generic, so this assignment casts the result. A view with this id but of
      // another class throws ClassCastException instead of taking the missing path.
      MaterialButton saveToGooglePay = rootView.findViewById(id);
      if (saveToGooglePay == null) {
        break missingId;
      }

      return new MbpQrCodeLogoViewholderBinding((LinearLayout) rootView, mbpDetailOutscopeDisclaimerLabel, mbpQrCode, mbpNoPassWarning, saveToGooglePay);
    }
    // Example: if the QR image and everything after it are absent, the break comes at mbp_qr_code,
    // and the message names only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
