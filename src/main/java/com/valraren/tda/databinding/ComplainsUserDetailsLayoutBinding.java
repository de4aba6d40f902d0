/*
 * Binds a user details form whose root is a ConstraintLayout. It holds four text fields, for
 * booking reference, email, first name and surname, each as a TextInputEditText paired with a
 * ValidatableTextInputLayout. inflate creates the layout, optionally attaches it to a parent, and
 * then calls bind. bind finds all eight children by ID before building the instance, and a missing
 * child raises a NullPointerException naming it.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout;

public final class ComplainsUserDetailsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText complaintBookingRefEditText;

  /**
   * Each edit text has a matching ValidatableTextInputLayout field. Both are found separately by
   * their own IDs, not derived from each other.
   */
  @NonNull
  public final ValidatableTextInputLayout complaintBookingRefLayout;

  @NonNull
  public final TextInputEditText complaintEmailEditText;

  @NonNull
  public final ValidatableTextInputLayout complaintEmailLayout;

  @NonNull
  public final TextInputEditText complaintFirstNameEditText;

  @NonNull
  public final ValidatableTextInputLayout complaintFirstNameLayout;

  @NonNull
  public final TextInputEditText complaintSurnameEditText;

  @NonNull
  public final ValidatableTextInputLayout complaintSurnameLayout;

  private ComplainsUserDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText complaintBookingRefEditText,
      @NonNull ValidatableTextInputLayout complaintBookingRefLayout,
      @NonNull TextInputEditText complaintEmailEditText,
      @NonNull ValidatableTextInputLayout complaintEmailLayout,
      @NonNull TextInputEditText complaintFirstNameEditText,
      @NonNull ValidatableTextInputLayout complaintFirstNameLayout,
      @NonNull TextInputEditText complaintSurnameEditText,
      @NonNull ValidatableTextInputLayout complaintSurnameLayout) {
    this.rootView = rootView;
    this.complaintBookingRefEditText = complaintBookingRefEditText;
    this.complaintBookingRefLayout = complaintBookingRefLayout;
    this.complaintEmailEditText = complaintEmailEditText;
    this.complaintEmailLayout = complaintEmailLayout;
    this.complaintFirstNameEditText = complaintFirstNameEditText;
    this.complaintFirstNameLayout = complaintFirstNameLayout;
    this.complaintSurnameEditText = complaintSurnameEditText;
    this.complaintSurnameLayout = complaintSurnameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * inflate funnels into bind, so an inflated layout missing any child fails here just as a direct
   * bind call would.
   */
  @NonNull
  public static ComplainsUserDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the new layout root rather than the
    // parent, which bind then needs.
    View root = inflater.inflate(R.layout.complains_user_details_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. When
    // it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the root whether or not it was added to the parent, since it searches only under
    // root.
    return bind(root);
  }

  @NonNull
  public static ComplainsUserDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups alternate edit text and layout for each field, and id is updated before each one.
      // For example, if complaint_email_layout is missing, three lookups succeed and the error
      // names complaint_email_layout.
      id = R.id.complaint_booking_ref_edit_text;
      TextInputEditText complaintBookingRefEditText = (TextInputEditText) rootView.findViewById(id);
      if (complaintBookingRefEditText == null) {
        break missingId;
      }

      id = R.id.complaint_booking_ref_layout;
      ValidatableTextInputLayout complaintBookingRefLayout = (ValidatableTextInputLayout) rootView.findViewById(id);
      if (complaintBookingRefLayout == null) {
        break missingId;
      }

      id = R.id.complaint_email_edit_text;
      TextInputEditText complaintEmailEditText = (TextInputEditText) rootView.findViewById(id);
      if (complaintEmailEditText == null) {
        break missingId;
      }

      id = R.id.complaint_email_layout;
      ValidatableTextInputLayout complaintEmailLayout = (ValidatableTextInputLayout) rootView.findViewById(id);
      if (complaintEmailLayout == null) {
        break missingId;
      }

      id = R.id.complaint_first_name_edit_text;
      TextInputEditText complaintFirstNameEditText = (TextInputEditText) rootView.findViewById(id);
      if (complaintFirstNameEditText == null) {
        break missingId;
      }

      id = R.id.complaint_first_name_layout;
      ValidatableTextInputLayout complaintFirstNameLayout = (ValidatableTextInputLayout) rootView.findViewById(id);
      if (complaintFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.complaint_surname_edit_text;
      TextInputEditText complaintSurnameEditText = (TextInputEditText) rootView.findViewById(id);
      if (complaintSurnameEditText == null) {
        break missingId;
      }

      id = R.id.complaint_surname_layout;
      ValidatableTextInputLayout complaintSurnameLayout = (ValidatableTextInputLayout) rootView.findViewById(id);
      if (complaintSurnameLayout == null) {
        break missingId;
      }

      // The cast requires the top view of the layout to be a ConstraintLayout, and the arguments
      // follow the field order.
      return new ComplainsUserDetailsLayoutBinding((ConstraintLayout) rootView,
          complaintBookingRefEditText, complaintBookingRefLayout, complaintEmailEditText,
          complaintEmailLayout, complaintFirstNameEditText, complaintFirstNameLayout,
          complaintSurnameEditText, complaintSurnameLayout);
    }
    // This is reached only by a break. The stored ID is converted to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
