/*
 * Wraps a minimum-deposit layout whose root is a ConstraintLayout. bind confirms that a guideline
 * and two AppCompatTextView children exist, then constructs the binding. If one of them is
 * missing, it raises a NullPointerException with that view's resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ConfigurationMinimumDepositBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private ConfigurationMinimumDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout minimumDepositRoot,
      @NonNull AppCompatTextView tvMinimumDeposit,
      @NonNull AppCompatTextView tvMinimumDepositValue) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigurationMinimumDepositBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // The root view itself serves as minimumDepositRoot, so it gets no lookup or null check, and
      // id still holds R.id.guideline at this point.
      ConstraintLayout minimumDepositRoot = (ConstraintLayout) rootView;

      // If tv_minimum_deposit is absent, id was just set here, so the message names it rather than
      // the guideline.
      id = R.id.tv_minimum_deposit;
      AppCompatTextView tvMinimumDeposit = (AppCompatTextView) rootView.findViewById(id);
      if (tvMinimumDeposit == null) {
        break missingId;
      }

      id = R.id.tv_minimum_deposit_value;
      AppCompatTextView tvMinimumDepositValue = (AppCompatTextView) rootView.findViewById(id);
      if (tvMinimumDepositValue == null) {
        break missingId;
      }

      // The root argument and minimumDepositRoot are the same object, cast to ConstraintLayout
      // twice.
      return new ConfigurationMinimumDepositBinding((ConstraintLayout) rootView, guideline,
          minimumDepositRoot, tvMinimumDeposit, tvMinimumDepositValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
