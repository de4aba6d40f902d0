/*
 * Binds a welcome header: a ConstraintLayout holding two images, a text container with its text,
 * and four Guidelines. bind checks all eight children in a fixed order and succeeds only when
 * every one is present, throwing a NullPointerException with the first missing id otherwise.
 * Callers reach only the root and the text view through the binding's fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderDestinationWelcomeHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Receives every child located by bind, in the order bind checks them; the text view is stored
   * in the field text.
   */
  private ViewholderDestinationWelcomeHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView balloonVertex, @NonNull Guideline illustrationGuideline,
      @NonNull AppCompatTextView textView, @NonNull ConstraintLayout textContainer,
      @NonNull Guideline textGuideline, @NonNull Guideline vertexGuideline,
      @NonNull Guideline verticeHorizontalGuideline, @NonNull AppCompatImageView woman) {
    this.rootView = rootView;
    this.text = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderDestinationWelcomeHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so the error names whichever
      // required view comes earliest: balloonVertex before the guidelines, the text and woman.
      AppCompatImageView balloonVertex = rootView.findViewById(R.id.balloonVertex);
      if (balloonVertex == null) {
        id = R.id.balloonVertex;
        break missingId;
      }
      Guideline illustrationGuideline = rootView.findViewById(R.id.illustrationGuideline);
      if (illustrationGuideline == null) {
        id = R.id.illustrationGuideline;
        break missingId;
      }
      // The text view is looked up by R.id.text and must be an AppCompatTextView; a different
      // widget type with that id fails with ClassCastException.
      AppCompatTextView textView = rootView.findViewById(R.id.text);
      if (textView == null) {
        id = R.id.text;
        break missingId;
      }
      ConstraintLayout textContainer = rootView.findViewById(R.id.text_container);
      if (textContainer == null) {
        id = R.id.text_container;
        break missingId;
      }
      Guideline textGuideline = rootView.findViewById(R.id.textGuideline);
      if (textGuideline == null) {
        id = R.id.textGuideline;
        break missingId;
      }
      Guideline vertexGuideline = rootView.findViewById(R.id.vertexGuideline);
      if (vertexGuideline == null) {
        id = R.id.vertexGuideline;
        break missingId;
      }
      Guideline verticeHorizontalGuideline = rootView.findViewById(R.id.verticeHorizontalGuideline);
      if (verticeHorizontalGuideline == null) {
        id = R.id.verticeHorizontalGuideline;
        break missingId;
      }
      // woman is checked last, so it is reported only when every other child was found.
      AppCompatImageView woman = rootView.findViewById(R.id.woman);
      if (woman == null) {
        id = R.id.woman;
        break missingId;
      }

      return new ViewholderDestinationWelcomeHeaderBinding((ConstraintLayout) rootView, balloonVertex,
          illustrationGuideline, textView, textContainer, textGuideline, vertexGuideline,
          verticeHorizontalGuideline, woman);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
