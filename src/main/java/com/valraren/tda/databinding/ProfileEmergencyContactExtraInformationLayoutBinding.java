/*
 * Binds the extra-information section of an emergency-contact form: a header, a phone number with
 * a country-code spinner, label and container, and a relationship input, each input inside a
 * validating layout. bind resolves the views under one root in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. inflate adds the layout to a caller's
 * parent and binds against that parent, making it the root.
 */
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

public final class ProfileEmergencyContactExtraInformationLayoutBinding implements ViewBinding {
  /**
   * This holds the view given to bind; for bindings made by inflate, it is the parent passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final TextInputEditText phoneNumber;

  /**
   * The spinner and its label share the phone number's country-code id prefix and are looked up
   * right after the number input.
   */
  @NonNull
  public final AppCompatSpinner phoneNumberCountryCodeSpinner;

  @NonNull
  public final MaterialTextView phoneNumberCountryCodeLabel;

  @NonNull
  public final ValidatableTextInputLayout phoneNumberLayout;

  @NonNull
  public final TextInputEditText relationship;

  @NonNull
  public final ValidatableTextInputLayout relationshipLayout;

  private ProfileEmergencyContactExtraInformationLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTextView header, @NonNull TextInputEditText phoneNumber,
      @NonNull AppCompatSpinner phoneNumberCountryCodeSpinner,
      @NonNull MaterialTextView phoneNumberCountryCodeLabel,
      @NonNull FrameLayout phoneNumberCountryCodeLayout,
      @NonNull ValidatableTextInputLayout phoneNumberLayout,
      @NonNull TextInputEditText relationship,
      @NonNull ValidatableTextInputLayout relationshipLayout) {
    this.rootView = rootView;
    this.header = header;
    this.phoneNumber = phoneNumber;
    this.phoneNumberCountryCodeSpinner = phoneNumberCountryCodeSpinner;
    this.phoneNumberCountryCodeLabel = phoneNumberCountryCodeLabel;
    this.phoneNumberLayout = phoneNumberLayout;
    this.relationship = relationship;
    this.relationshipLayout = relationshipLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups follow the order in which the ids are written below. For example, if both
   * emergency_contact_phone_number and emergency_contact_relationship are absent, the message
   * names the phone number, because it is checked second and the relationship seventh.
   */
  @NonNull
  public static ProfileEmergencyContactExtraInformationLayoutBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emergency_contact_extra_information_header;
      MaterialTextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.emergency_contact_phone_number;
      TextInputEditText phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.emergency_contact_phone_number_country_code;
      AppCompatSpinner phoneNumberCountryCodeSpinner = rootView.findViewById(id);
      if (phoneNumberCountryCodeSpinner == null) {
        break missingId;
      }

      id = R.id.emergency_contact_phone_number_country_code_label;
      MaterialTextView phoneNumberCountryCodeLabel = rootView.findViewById(id);
      if (phoneNumberCountryCodeLabel == null) {
        break missingId;
      }

      // The country-code container is required even though only the constructor receives it, so
      // its absence ends bind with an exception.
      id = R.id.emergency_contact_phone_number_country_code_layout;
      FrameLayout phoneNumberCountryCodeLayout = rootView.findViewById(id);
      if (phoneNumberCountryCodeLayout == null) {
        break missingId;
      }

      id = R.id.emergency_contact_phone_number_layout;
      ValidatableTextInputLayout phoneNumberLayout = rootView.findViewById(id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.emergency_contact_relationship;
      TextInputEditText relationship = rootView.findViewById(id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.emergency_contact_relationship_layout;
      ValidatableTextInputLayout relationshipLayout = rootView.findViewById(id);
      if (relationshipLayout == null) {
        break missingId;
      }

      // All eight lookups succeeded, so each value passed here is non-null, as the @NonNull fields
      // declare.
      return new ProfileEmergencyContactExtraInformationLayoutBinding(rootView, header,
          phoneNumber, phoneNumberCountryCodeSpinner, phoneNumberCountryCodeLabel,
          phoneNumberCountryCodeLayout, phoneNumberLayout, relationship, relationshipLayout);
    }
    // A break lands here with id set to the failed lookup, and getResourceName converts it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Views are added to parent rather than returned separately, so calling this twice on one parent
   * leaves duplicate ids under it.
   */
  @NonNull
  public static ProfileEmergencyContactExtraInformationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails fast with the label "parent", before any views are created.
    Objects.requireNonNull(parent, "parent");
    // Supplying parent as the root attaches the inflated views to it, so the bind call below can
    // find them there.
    inflater.inflate(R.layout.profile_emergency_contact_extra_information_layout, parent);
    return bind(parent);
  }
}
