/*
 * Binds a LinearLayout card row holding a description text and a checkbox. bind finds the
 * description, then the checkbox, by id. It either returns a binding or throws, naming the first
 * id not found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderCardCheckboxTitleDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView cardDescription;

  /**
   * Parameters come description first and checkbox second, matching bind's lookup order. The
   * description is stored as cardDescription.
   */
  private ViewholderCardCheckboxTitleDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull AppCompatCheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.cardDescription = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCardCheckboxTitleDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is looked up before the checkbox, so when both are absent the message
      // names card_description.
      id = R.id.card_description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      return new ViewholderCardCheckboxTitleDescriptionBinding((LinearLayout) rootView, description,
          checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
