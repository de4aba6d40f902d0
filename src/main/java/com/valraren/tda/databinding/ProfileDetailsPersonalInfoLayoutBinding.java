/*
 * Binds a personal-details form with a header, a salutation spinner and its label, and name and
 * surname inputs, each input with its own validating layout. bind resolves every view by id under
 * one root in a fixed order and stops at the first absent id with a NullPointerException naming
 * it. inflate adds the layout's views to a supplied parent and binds against that parent, so the
 * parent serves as the root.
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

public final class ProfileDetailsPersonalInfoLayoutBinding implements ViewBinding {
  /**
   * This is the view passed to bind; after inflate it is the caller's parent.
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
  public final MaterialTextView salutationLabel;

  @NonNull
  public final AppCompatSpinner salutationSpinner;

  @NonNull
  public final TextInputEditText surname;

  @NonNull
  public final ValidatableTextInputLayout surnameLayout;

  private ProfileDetailsPersonalInfoLayoutBinding(@NonNull View rootView,
      @NonNull MaterialTextView header, @NonNull TextInputEditText name,
      @NonNull ValidatableTextInputLayout nameLayout, @NonNull MaterialTextView salutationLabel,
      @NonNull FrameLayout salutationLayout, @NonNull AppCompatSpinner salutationSpinner,
      @NonNull TextInputEditText surname, @NonNull ValidatableTextInputLayout surnameLayout) {
    this.rootView = rootView;
    this.header = header;
    this.name = name;
    this.nameLayout = nameLayout;
    this.salutationLabel = salutationLabel;
    this.salutationSpinner = salutationSpinner;
    this.surname = surname;
    this.surnameLayout = surnameLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * For example, if the salutation label and the surname are both absent, the exception names
   * personal_details_salutation_label, because the label is checked earlier and the block exits at
   * the first null.
   */
  @NonNull
  public static ProfileDetailsPersonalInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.personal_details_header;
      MaterialTextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.personal_details_name;
      TextInputEditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.personal_details_name_layout;
      ValidatableTextInputLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.personal_details_salutation_label;
      MaterialTextView salutationLabel = rootView.findViewById(id);
      if (salutationLabel == null) {
        break missingId;
      }

      // The salutation container must be present; its absence aborts bind like any other missing
      // id, although no public field holds it.
      id = R.id.personal_details_salutation_layout;
      FrameLayout salutationLayout = rootView.findViewById(id);
      if (salutationLayout == null) {
        break missingId;
      }

      id = R.id.personal_details_salutation_spinner;
      AppCompatSpinner salutationSpinner = rootView.findViewById(id);
      if (salutationSpinner == null) {
        break missingId;
      }

      id = R.id.personal_details_surname;
      TextInputEditText surname = rootView.findViewById(id);
      if (surname == null) {
        break missingId;
      }

      id = R.id.personal_details_surname_layout;
      ValidatableTextInputLayout surnameLayout = rootView.findViewById(id);
      if (surnameLayout == null) {
        break missingId;
      }

      // Every one of the eight lookups succeeded by this point, so each field passed in is
      // non-null.
      return new ProfileDetailsPersonalInfoLayoutBinding(rootView, header, name, nameLayout,
          salutationLabel, salutationLayout, salutationSpinner, surname, surnameLayout);
    }
    // Only a break reaches here. At that point id is the failed lookup, and getResourceName gives
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The layout is always attached to parent, never returned as a separate view, and the binding's
   * root is parent itself.
   */
  @NonNull
  public static ProfileDetailsPersonalInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejecting null first gives a NullPointerException labeled "parent" instead of a failure
    // inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // Because a non-null root is given without an attach flag, the inflated views become children
    // of parent.
    inflater.inflate(R.layout.profile_details_personal_info_layout, parent);
    return bind(parent);
  }
}
