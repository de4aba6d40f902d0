/*
 * Wraps a ConstraintLayout root holding a question TextView and a question description TextView.
 * The static bind looks up question before question_description under the given root; the first
 * null result stops the search and becomes a NullPointerException whose message carries that id's
 * resource name, so no instance ever holds a null view.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderExcursionBookedQuestionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionDescription;

  /**
   * Private, so bind is the only caller, and it passes only views it has already checked for null.
   */
  private ViewholderExcursionBookedQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView question, @NonNull TextView questionDescription) {
    this.rootView = rootView;
    this.question = question;
    this.questionDescription = questionDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderExcursionBookedQuestionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.question;
      TextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_description;
      TextView questionDescription = rootView.findViewById(id);
      if (questionDescription == null) {
        break missingId;
      }

      return new ViewholderExcursionBookedQuestionsBinding((ConstraintLayout) rootView, question,
          questionDescription);
    }
    // getResourceName turns the failing integer id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
