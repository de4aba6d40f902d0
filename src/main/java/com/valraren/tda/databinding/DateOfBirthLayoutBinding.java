/*
 * Binds the date-of-birth header, input layout and edit text, either from an existing view or by
 * inflating the layout straight into a parent. inflate attaches the layout to the given parent and
 * then binds against that parent, so the binding's root is the parent rather than the inflated
 * layout, and the lookups search the whole parent. A missing id ends bind with a
 * NullPointerException naming it.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

import java.util.Objects;

public final class DateOfBirthLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialTextView dobHeader;

  @NonNull
  public final TextInputLayout dobLayout;

  @NonNull
  public final TextInputEditText profileDob;

  private DateOfBirthLayoutBinding(@NonNull View rootView, @NonNull MaterialTextView dobHeader,
      @NonNull TextInputLayout dobLayout, @NonNull TextInputEditText profileDob) {
    this.rootView = rootView;
    this.dobHeader = dobHeader;
    this.dobLayout = dobLayout;
    this.profileDob = profileDob;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DateOfBirthLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException whose message is "parent", before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // Passing a non-null root makes LayoutInflater attach the inflated views to parent.
    inflater.inflate(R.layout.date_of_birth_layout, parent);
    // The ids are searched from parent, so this relies on the inflated children now being inside
    // it.
    return bind(parent);
  }

  @NonNull
  public static DateOfBirthLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dob_header;
      MaterialTextView dobHeader = rootView.findViewById(id);
      if (dobHeader == null) {
        break missingId;
      }

      id = R.id.dob_layout;
      TextInputLayout dobLayout = rootView.findViewById(id);
      if (dobLayout == null) {
        break missingId;
      }

      id = R.id.profile_dob;
      TextInputEditText profileDob = rootView.findViewById(id);
      if (profileDob == null) {
        break missingId;
      }

      return new DateOfBirthLayoutBinding(rootView, dobHeader, dobLayout, profileDob);
    }
    // id holds the last value assigned before the break, which is the first of the three views not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
