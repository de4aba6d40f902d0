/*
 * Binds a ConstraintLayout row that shows a title and a text, with two Guidelines in the same
 * layout. bind checks that all four children exist, throws NullPointerException with the missing
 * id's resource name otherwise, and the object exposes only the two TextViews plus the root.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FlightViewholderAdditionalInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * The two Guidelines are required by bind but not stored; only the root, text and title become
   * fields.
   */
  private FlightViewholderAdditionalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text, @NonNull Guideline textGuideline, @NonNull TextView title,
      @NonNull Guideline titleGuideline) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the ids in the order text, text_guideline, title, title_guideline, reassigning id
   * before each one, so the first null breaks out with that id in the message. The final cast
   * requires rootView to be a ConstraintLayout.
   */
  @NonNull
  public static FlightViewholderAdditionalInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_guideline;
      Guideline text_guideline = (Guideline) rootView.findViewById(id);
      if (text_guideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_guideline;
      Guideline title_guideline = (Guideline) rootView.findViewById(id);
      if (title_guideline == null) {
        break missingId;
      }

      return new FlightViewholderAdditionalInfoBinding((ConstraintLayout) rootView, text,
          text_guideline, title, title_guideline);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
