/*
 * Wraps a RelativeLayout root holding a subtitle TextView. The static bind finds the subtitle
 * under the given root and returns the binding, or throws a NullPointerException naming subtitle
 * if it is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderListHeaderSubtitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView subtitle;

  private ViewholderListHeaderSubtitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderListHeaderSubtitleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The child is checked before the root is cast, so a missing subtitle is reported first;
      // with it present, a root that is not a RelativeLayout throws ClassCastException here.
      return new ViewholderListHeaderSubtitleBinding((RelativeLayout) rootView, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
