/*
 * Binds an onboarding picker page: a ConstraintLayout root with a title, a subtitle, a RadioGroup
 * and a continue button. The button is found as a plain view and then wrapped in its own
 * ViewholderPrimaryButtonBinding before the remaining lookups run. All four children become final
 * fields, and a missing id produces a NullPointerException naming it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class OnBoardingPickerFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewholderPrimaryButtonBinding continueButton;

  @NonNull
  public final TextView pageSubtitle;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final RadioGroup radioGroup;

  private OnBoardingPickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewholderPrimaryButtonBinding continueButton, @NonNull TextView pageSubtitle,
      @NonNull TextView pageTitle, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingPickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button;
      View continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }
      // The nested binding is built from the view at continue_button. If that bind throws, the
      // subtitle, title and radio-group lookups never happen.
      ViewholderPrimaryButtonBinding binding_continueButton = ViewholderPrimaryButtonBinding.bind(continueButton);

      id = R.id.page_subtitle;
      TextView pageSubtitle = rootView.findViewById(id);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      // radio_group is checked last, so a page missing only the radio group still binds the
      // continue button first.
      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      // The field continueButton holds the nested binding, not the raw view; its own getRoot gives
      // back the view that was found.
      return new OnBoardingPickerFragmentBinding((ConstraintLayout) rootView, binding_continueButton,
          pageSubtitle, pageTitle, radioGroup);
    }
    // Only the four ids checked in this method can be reported here; a failure inside the nested
    // bind comes from that class instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
