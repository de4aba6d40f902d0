/*
 * Binds a RelativeLayout header with one title TextView found by id. bind casts the root first,
 * then looks up the title and throws with the id's resource name if it is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidaySearchWhereToSearchHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  private HolidaySearchWhereToSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bind methods, this one casts before any search, so a root that is not a
   * RelativeLayout throws ClassCastException even when the title exists.
   */
  @NonNull
  public static HolidaySearchWhereToSearchHeaderBinding bind(@NonNull View rootView) {
    RelativeLayout root = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The same RelativeLayout fills both the rootView and the root parameters.
      return new HolidaySearchWhereToSearchHeaderBinding(root, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
