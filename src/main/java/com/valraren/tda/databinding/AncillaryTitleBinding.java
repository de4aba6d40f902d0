/*
 * Binds the ancillary title layout, exposing a subtitle and a title TextView under a
 * ConstraintLayout root. bind checks the subtitle first and then the title, so when both are
 * missing the error names the subtitle id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class AncillaryTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ancillarySubtitle;

  @NonNull
  public final TextView ancillaryTitle;

  private AncillaryTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ancillarySubtitle, @NonNull TextView ancillaryTitle) {
    this.rootView = rootView;
    this.ancillarySubtitle = ancillarySubtitle;
    this.ancillaryTitle = ancillaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AncillaryTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the view that failed,
    // and the code after the block turns it into a resource name for the exception.
    missingId: {
      id = R.id.ancillary_subtitle;
      TextView ancillarySubtitle = rootView.findViewById(id);
      if (ancillarySubtitle == null) {
        break missingId;
      }

      id = R.id.ancillary_title;
      TextView ancillaryTitle = rootView.findViewById(id);
      if (ancillaryTitle == null) {
        break missingId;
      }

      return new AncillaryTitleBinding((ConstraintLayout) rootView, ancillarySubtitle,
          ancillaryTitle);
    }
    // getResourceName resolves the numeric id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
