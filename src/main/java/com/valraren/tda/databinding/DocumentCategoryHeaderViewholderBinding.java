/*
 * Binds a document category header row: a LinearLayout root holding one title TextView. bind
 * requires header_title, casts the root and returns the binding; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class DocumentCategoryHeaderViewholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  private DocumentCategoryHeaderViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentCategoryHeaderViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_title;
      TextView headerTitle = rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the title lookup.
      return new DocumentCategoryHeaderViewholderBinding((LinearLayout) rootView, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
