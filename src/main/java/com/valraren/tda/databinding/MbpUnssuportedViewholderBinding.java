/*
 * Holds typed references to the title and subtitle text views of a row for an unsupported boarding
 * pass. The static bind looks up both views under the given root and builds the binding. If either
 * is missing, it throws with that id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Binding for a boarding pass the app can not show: title and subtitle.
 */
public final class MbpUnssuportedViewholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mbpUnsupportedTitle;

  @NonNull
  public final TextView mbpUnsupportedSubtitle;

  private MbpUnssuportedViewholderBinding(@NonNull LinearLayout rootView, @NonNull TextView mbpUnsupportedTitle, @NonNull TextView mbpUnsupportedSubtitle) {
    this.rootView = rootView;
    this.mbpUnsupportedTitle = mbpUnsupportedTitle;
    this.mbpUnsupportedSubtitle = mbpUnsupportedSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbpUnssuportedViewholderBinding bind(@NonNull View rootView) {
    // After each lookup, id holds the id just tried. If the title is missing, the subtitle is
    // never looked up.
    int id;
    missingId: {
      id = R.id.mbp_unsupported_title;
      TextView mbpUnsupportedTitle = rootView.findViewById(id);
      if (mbpUnsupportedTitle == null) {
        break missingId;
      }

      id = R.id.mbp_unsupported_subtitle;
      TextView mbpUnsupportedSubtitle = rootView.findViewById(id);
      if (mbpUnsupportedSubtitle == null) {
        break missingId;
      }

      // Both lookups passed at this point, and the root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new MbpUnssuportedViewholderBinding((LinearLayout) rootView, mbpUnsupportedTitle, mbpUnsupportedSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
