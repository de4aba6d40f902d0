/*
 * Gives typed access to an issue-report form made of three ValidatableTextInputLayouts, each
 * paired with its TextInputEditText, under a ConstraintLayout root. inflate builds the layout from
 * its resource, optionally adds it to a parent, and then calls bind. bind looks up all six
 * children by ID and throws on the first one missing. Callers reach the inputs through the public
 * fields, and getRoot returns the form's root view.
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

public final class ReportIssueFormLayoutBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

/**
 * Outer layout of the issue text field; its inner edit text is a separate field, found under its
 * own ID.
 */
@NonNull
public final ValidatableTextInputLayout reportIssueText;

@NonNull
public final TextInputEditText reportIssueTextEditText;

@NonNull
public final ValidatableTextInputLayout reportIssueUserEmail;

@NonNull
public final TextInputEditText reportIssueUserEmailEditText;

@NonNull
public final ValidatableTextInputLayout reportIssueUserName;

@NonNull
public final TextInputEditText reportIssueUserNameEditText;

private ReportIssueFormLayoutBinding(@NonNull ConstraintLayout rootView,
    @NonNull ValidatableTextInputLayout reportIssueText,
    @NonNull TextInputEditText reportIssueTextEditText,
    @NonNull ValidatableTextInputLayout reportIssueUserEmail,
    @NonNull TextInputEditText reportIssueUserEmailEditText,
    @NonNull ValidatableTextInputLayout reportIssueUserName,
    @NonNull TextInputEditText reportIssueUserNameEditText) {
  this.rootView = rootView;
  this.reportIssueText = reportIssueText;
  this.reportIssueTextEditText = reportIssueTextEditText;
  this.reportIssueUserEmail = reportIssueUserEmail;
  this.reportIssueUserEmailEditText = reportIssueUserEmailEditText;
  this.reportIssueUserName = reportIssueUserName;
  this.reportIssueUserNameEditText = reportIssueUserNameEditText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ReportIssueFormLayoutBinding bind(@NonNull View rootView) {
  // id tracks the last ID tried so the exception after the labeled block names the missing view;
  // each layout is checked before its edit text, so a form missing both reports the layout.
  int id;
  missingId: {
    id = R.id.report_issue_text;
    ValidatableTextInputLayout reportIssueText = rootView.findViewById(id);
    if (reportIssueText == null) {
      break missingId;
    }

    id = R.id.report_issue_text_edit_text;
    TextInputEditText reportIssueTextEditText = rootView.findViewById(id);
    if (reportIssueTextEditText == null) {
      break missingId;
    }

    id = R.id.report_issue_user_email;
    ValidatableTextInputLayout reportIssueUserEmail = rootView.findViewById(id);
    if (reportIssueUserEmail == null) {
      break missingId;
    }

    id = R.id.report_issue_user_email_edit_text;
    TextInputEditText reportIssueUserEmailEditText = rootView.findViewById(id);
    if (reportIssueUserEmailEditText == null) {
      break missingId;
    }

    id = R.id.report_issue_user_name;
    ValidatableTextInputLayout reportIssueUserName = rootView.findViewById(id);
    if (reportIssueUserName == null) {
      break missingId;
    }

    id = R.id.report_issue_user_name_edit_text;
    TextInputEditText reportIssueUserNameEditText = rootView.findViewById(id);
    if (reportIssueUserNameEditText == null) {
      break missingId;
    }

    // The ConstraintLayout cast throws ClassCastException when the root is of another type.
    return new ReportIssueFormLayoutBinding((ConstraintLayout) rootView, reportIssueText,
        reportIssueTextEditText, reportIssueUserEmail, reportIssueUserEmailEditText,
        reportIssueUserName, reportIssueUserNameEditText);
  }
  // Reached only when a lookup returned null; getResourceName converts the int ID to its resource
  // name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
public static ReportIssueFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attachToRoot false makes inflate return the form's own root instead of the
  // parent, which bind needs, while a non-null parent still supplies the layout params.
  View root = inflater.inflate(R.layout.report_issue_form_layout, parent, false);
  // When attachToParent is true, parent must be non-null or addView throws a NullPointerException;
  // when it is false, parent may be null and the caller attaches the root later.
  if (attachToParent) {
    parent.addView(root);
  }
  // The root is already added to the parent before bind runs, so a missing ID throws with the view
  // still attached.
  return bind(root);
}
}
