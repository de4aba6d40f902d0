/*
 * Holds typed references to a passenger row: an inner LinearLayout, its text label and a Spinner.
 * The outer root is a FrameLayout. The static bind looks up the three views under that root in a
 * fixed order and builds the binding. If any view is missing, it throws with that view's id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Binding for a passenger row of the pax menu: the row (whose background marks an invalid choice), its label and spinner.
 */
public final class MenuPaxRowBinding implements ViewBinding {
  /**
   * Unlike the other row bindings, the root is a FrameLayout, and paxRow is a separate inner view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout paxRow;

  @NonNull
  public final TextView paxTv;

  @NonNull
  public final Spinner paxSpinner;

  private MenuPaxRowBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout paxRow, @NonNull TextView paxTv, @NonNull Spinner paxSpinner) {
    this.rootView = rootView;
    this.paxRow = paxRow;
    this.paxTv = paxTv;
    this.paxSpinner = paxSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPaxRowBinding bind(@NonNull View rootView) {
    // After each lookup, id holds the id just tried, so a break names the first missing view.
    int id;
    missingId: {
      id = R.id.pax_row;
      LinearLayout paxRow = rootView.findViewById(id);
      if (paxRow == null) {
        break missingId;
      }

      id = R.id.pax_tv;
      TextView paxTv = rootView.findViewById(id);
      if (paxTv == null) {
        break missingId;
      }

      id = R.id.pax_spinner;
      Spinner paxSpinner = rootView.findViewById(id);
      if (paxSpinner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so passing the inner pax_row view or any other
      // non-FrameLayout root throws ClassCastException.
      return new MenuPaxRowBinding((FrameLayout) rootView, paxRow, paxTv, paxSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
