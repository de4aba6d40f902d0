/*
 * Binds a bottom sheet body in a ConstraintLayout: a MaterialTextView header above a RecyclerView
 * of options. bind finds the header and then the list, and builds the binding only when both are
 * present.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

public final class BottomSheetOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView header;

  @NonNull
  public final RecyclerView options;

  private BottomSheetOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView header, @NonNull RecyclerView options) {
    this.root = rootView;
    this.header = header;
    this.options = options;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      MaterialTextView header = (MaterialTextView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // The list is found under rv_options but exposed as the options field. A missing list throws
      // with rv_options in the message.
      id = R.id.rv_options;
      RecyclerView options = (RecyclerView) rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout and the header a MaterialTextView; otherwise the casts
      // throw ClassCastException instead of the missing-ID error.
      return new BottomSheetOptionsBinding((ConstraintLayout) rootView, header, options);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
