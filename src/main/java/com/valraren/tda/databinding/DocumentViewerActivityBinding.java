/*
 * Holds the LinearLayout root of a document viewer screen, which getRoot returns; the private
 * constructor also takes a zoomable image view and a toolbar binding as arguments.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class DocumentViewerActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private DocumentViewerActivityBinding(@NonNull LinearLayout rootView,
      @NonNull SubsamplingScaleImageView ivDocumentDetailImage,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
