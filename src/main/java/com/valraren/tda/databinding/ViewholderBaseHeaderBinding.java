/*
 * Binds a ConstraintLayout header with a title, a subtitle and a divider. bind finds the subtitle,
 * the title and the divider by id, in that order, and throws naming the first missing one. The
 * binding exposes the subtitle and the title.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderBaseHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView title;

  private ViewholderBaseHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSubtitle, @NonNull TextView title, @NonNull FrameLayout separator) {
    this.rootView = rootView;
    this.itemSubtitle = itemSubtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderBaseHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_subtitle;
      TextView itemSubtitle = (TextView) rootView.findViewById(id);
      if (itemSubtitle == null) {
        break missingId;
      }

      // The title field is filled from the view found under R.id.item_title.
      id = R.id.item_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The divider is looked up under section_divider and must be a FrameLayout. Its absence
      // makes bind throw.
      id = R.id.section_divider;
      FrameLayout separator = (FrameLayout) rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      return new ViewholderBaseHeaderBinding((ConstraintLayout) rootView, itemSubtitle, title,
          separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
