/*
 * Binds a ConstraintLayout row showing a link title and a link value, both required TextViews
 * located by id beneath the root. bind returns a binding holding the root and both views, or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderComplaintsLinksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final TextView linkValue;

  private ViewholderComplaintsLinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView linkTitle, @NonNull TextView linkValue) {
    this.rootView = rootView;
    this.linkTitle = linkTitle;
    this.linkValue = linkValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderComplaintsLinksBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      TextView linkTitle = rootView.findViewById(R.id.link_title_tv);
      if (linkTitle == null) {
        id = R.id.link_title_tv;
        break missingId;
      }
      // Only reached once the title was found; a missing title short-circuits before this lookup.
      TextView linkValue = rootView.findViewById(R.id.link_value_tv);
      if (linkValue == null) {
        id = R.id.link_value_tv;
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a root of another type fails with
      // ClassCastException after both lookups succeed.
      return new ViewholderComplaintsLinksBinding((ConstraintLayout) rootView, linkTitle,
          linkValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
