/*
 * Wraps a layout whose root is itself a single TextView, exposing that one view both as the
 * binding root and as the paragraph field.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class Body17LightParagraphBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView paragraph;

  private Body17LightParagraphBinding(@NonNull TextView rootView, @NonNull TextView paragraph) {
    this.root = rootView;
    this.paragraph = paragraph;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  /**
   * The root is cast directly, so root and paragraph always refer to the same TextView.
   * requireNonNull fails fast with the message "rootView", and a root that is not a TextView
   * throws ClassCastException.
   */
  public static @NonNull Body17LightParagraphBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    TextView paragraph = (TextView) rootView;

    return new Body17LightParagraphBinding((TextView) rootView, paragraph);
  }
}
