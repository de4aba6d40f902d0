/*
 * Holds the root View of a countdown layout. Unlike the other bindings here, the root type is
 * plain View, so getRoot gives callers no narrower type than the ViewBinding interface already
 * does.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCountdownBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ViewCountdownBinding(@NonNull View rootView, @NonNull TextView dayCountdownValue,
      @NonNull TextView dayCountdownLabel, @NonNull TextView hourCountdownValue,
      @NonNull TextView hourCountdownLabel, @NonNull TextView minuteCountdownValue,
      @NonNull TextView minuteCountdownLabel, @NonNull TextView secondCountdownValue,
      @NonNull TextView secondCountdownLabel) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
