package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout;

import java.util.Objects;

public final class ProfileDetailsPhoneNumberLayoutBinding implements ViewBinding {
  /**
   * This holds the view handed to bind, which after inflate is the caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextInputEditText number;

  @NonNull
  public final AppCompatSpinner countryCodeSpinner;

  @NonNull
  public final MaterialTextView countryCodeLabel;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final ValidatableTextInputLayout numberLayout;

  private ProfileDetailsPhoneNumberLayoutBinding(@NonNull View rootView,
      @NonNull TextInputEditText number, @NonNull AppCompatSpinner countryCodeSpinner,
      @NonNull MaterialTextView countryCodeLabel, @NonNull FrameLayout countryCodeLayout,
      @NonNull MaterialTextView header, @NonNull ValidatableTextInputLayout numberLayout) {
    this.rootView = rootView;
    this.number = number;
    this.countryCodeSpinner = countryCodeSpinner;
    this.countryCodeLabel = countryCodeLabel;
    this.header = header;
    this.numberLayout = numberLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The number input is checked first and the number layout last. If only the layout is missing,
   * every earlier lookup succeeds and the message names phone_number_layout.
   */
  @NonNull
  public static ProfileDetailsPhoneNumberLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.phone_number;
      TextInputEditText number = rootView.findViewById(id);
      if (number == null) {
        break missingId;
      }

      // The id is reassigned before every lookup so that a break leaves the missing view's id in
      // place for the error message.
      id = R.id.phone_number_country_code;
      AppCompatSpinner countryCodeSpinner = rootView.findViewById(id);
      if (countryCodeSpinner == null) {
        break missingId;
      }

      id = R.id.phone_number_country_code_label;
      MaterialTextView countryCodeLabel = rootView.findViewById(id);
      if (countryCodeLabel == null) {
        break missingId;
      }

      // The country-code container is a required lookup, so a layout lacking it makes bind throw.
      id = R.id.phone_number_country_code_layout;
      FrameLayout countryCodeLayout = rootView.findViewById(id);
      if (countryCodeLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_header;
      MaterialTextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      ValidatableTextInputLayout numberLayout = rootView.findViewById(id);
      if (numberLayout == null) {
        break missingId;
      }

      return new ProfileDetailsPhoneNumberLayoutBinding(rootView, number, countryCodeSpinner,
          countryCodeLabel, countryCodeLayout, header, numberLayout);
    }
    // This is reached only via break. The numeric id is turned into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The parent is the root of the returned binding, and the layout's views are appended to
   * whatever parent already contains.
   */
  @NonNull
  public static ProfileDetailsPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflation starts.
    Objects.requireNonNull(parent, "parent");
    // Passing parent as the root attaches the new views to it, which the following bind depends on
    // to find them.
    inflater.inflate(R.layout.profile_details_phone_number_layout, parent);
    return bind(parent);
  }
}
