/*
 * Binds a country-preference screen with a ConstraintLayout root: an apply button from an included
 * primary-button layout, a disclaimer text and a RadioGroup. bind finds the button view and wraps
 * it in ViewholderPrimaryButtonBinding before checking the other two, then builds the binding. A
 * missing view yields a NullPointerException naming its ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class CountryPreferenceFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The included button's inner views are reached through this nested binding rather than by ID.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding btnApplySelectLanguage;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final RadioGroup radioGroup;

  private CountryPreferenceFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewholderPrimaryButtonBinding btnApplySelectLanguage,
      @NonNull TextView disclaimer, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.btnApplySelectLanguage = btnApplySelectLanguage;
    this.disclaimer = disclaimer;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPreferenceFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_apply_select_language;
      View btnApplySelectLanguage = rootView.findViewById(id);
      // A null button skips this whole branch and reaches the throw with id still set to
      // R.id.btn_apply_select_language, the same effect as a break.
      if (btnApplySelectLanguage != null) {
        // The nested bind may throw for a view absent inside the button layout, before disclaimer
        // or radioGroup are checked.
        ViewholderPrimaryButtonBinding binding_applySelectLanguageButton = ViewholderPrimaryButtonBinding.bind(btnApplySelectLanguage);
        id = R.id.disclaimer;
        TextView disclaimer = (TextView) rootView.findViewById(id);
        if (disclaimer == null) {
          break missingId;
        }

        id = R.id.radioGroup;
        RadioGroup radioGroup = (RadioGroup) rootView.findViewById(id);
        if (radioGroup == null) {
          break missingId;
        }

        return new CountryPreferenceFragmentBinding((ConstraintLayout) rootView,
            binding_applySelectLanguageButton, disclaimer, radioGroup);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
