/*
 * Binds the personal-details section of an emergency-contact form: a header plus name and surname
 * inputs, each inside a validating layout. bind finds the five views by id under a root in fixed
 * order and throws at the first missing one with its resource name. inflate attaches the layout to
 * a given parent and returns a binding rooted at that parent.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout;

import java.util.Objects;

public final class ProfileEmergencyContactPersonalDetailsLayoutBinding implements ViewBinding {
  /**
   * This is the view passed to bind; after inflate it is the caller's parent, not a freshly
   * inflated view.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final ValidatableTextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText surname;

  @NonNull
  public final ValidatableTextInputLayout surnameLayout;

  private ProfileEmergencyContactPersonalDetailsLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTextView header, @NonNull TextInputEditText name,
      @NonNull ValidatableTextInputLayout nameLayout, @NonNull TextInputEditText surname,
      @NonNull ValidatableTextInputLayout surnameLayout) {
    this.rootView = rootView;
    this.header = header;
    this.name = name;
    this.nameLayout = nameLayout;
    this.surname = surname;
    this.surnameLayout = surnameLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The header is looked up first and the surname layout last. If the name and the surname layout
   * are both absent, the exception names emergency_contact_personal_details_name.
   */
  @NonNull
  public static ProfileEmergencyContactPersonalDetailsLayoutBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emergency_contact_personal_details_header;
      MaterialTextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Each lookup stores its id first, so that a break leaves that id for the error message.
      id = R.id.emergency_contact_personal_details_name;
      TextInputEditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.emergency_contact_personal_details_name_layout;
      ValidatableTextInputLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.emergency_contact_personal_details_surname;
      TextInputEditText surname = rootView.findViewById(id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.emergency_contact_personal_details_surname_layout;
      ValidatableTextInputLayout surnameLayout = rootView.findViewById(id);
      if (surnameLayout == null) {
        break missingId;
      }

      // Only when all five views were found is the binding created, which keeps every field
      // non-null.
      return new ProfileEmergencyContactPersonalDetailsLayoutBinding(rootView, header, name,
          nameLayout, surname, surnameLayout);
    }
    // This is reached solely through break. getResourceName makes the failing id readable in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The binding's root is parent, and the layout's views are added to whatever parent already
   * holds.
   */
  @NonNull
  public static ProfileEmergencyContactPersonalDetailsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent raises a NullPointerException labeled "parent" before inflation.
    Objects.requireNonNull(parent, "parent");
    // A non-null root without an attach flag makes the inflater add the views to parent, so the
    // lookups in bind can reach them.
    inflater.inflate(R.layout.profile_emergency_contact_personal_details_layout, parent);
    return bind(parent);
  }
}
