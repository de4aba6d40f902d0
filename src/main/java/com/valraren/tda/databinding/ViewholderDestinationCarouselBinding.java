/*
 * Binds a ConstraintLayout section that pairs a title and subtitle with a nested RecyclerView, all
 * three required and found by id below the root. bind checks them in a fixed order (recycler,
 * subtitle, title) and returns a binding holding every reference, or throws a NullPointerException
 * naming the first absent id. Callers reach the three views directly through the public final
 * fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderDestinationCarouselBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView nestedRecyclerView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewholderDestinationCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nestedRecyclerView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.nestedRecyclerView = nestedRecyclerView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderDestinationCarouselBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      // findViewById searches descendants as well as the root, so the recycler may sit at any
      // depth; a view with this id that is not a RecyclerView fails with ClassCastException.
      RecyclerView nestedRecyclerView = rootView.findViewById(R.id.nested_recycler_view);
      if (nestedRecyclerView == null) {
        id = R.id.nested_recycler_view;
        break missingId;
      }
      TextView subtitle = rootView.findViewById(R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }
      // Because title is checked last, a layout missing both subtitle and title reports subtitle.
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new ViewholderDestinationCarouselBinding((ConstraintLayout) rootView,
          nestedRecyclerView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
