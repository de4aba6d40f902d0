/*
 * Holds typed references into a view tree whose root is a ConstraintLayout, built by the static
 * bind method from a root view that is already inflated. bind looks up two barriers, two separator
 * views and a title TextView by ID in a fixed order. It stops at the first lookup that returns
 * null and throws an exception naming that ID. Only the root and the title are kept as public
 * fields, and getRoot returns the root given to bind.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class LayoutSocialSeparatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView socialSeparatorTitle;

  private LayoutSocialSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierEnd, @NonNull Barrier barrierStart, @NonNull View separatorEnd,
      @NonNull View separatorStart, @NonNull TextView socialSeparatorTitle) {
    this.rootView = rootView;
    this.socialSeparatorTitle = socialSeparatorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialSeparatorBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so that after a break the code below the block knows
    // which view was absent.
    int id;
    missingId: {
      id = R.id.barrierEnd;
      Barrier barrierEnd = rootView.findViewById(id);
      if (barrierEnd == null) {
        break missingId;
      }

      id = R.id.barrierStart;
      Barrier barrierStart = rootView.findViewById(id);
      if (barrierStart == null) {
        break missingId;
      }

      id = R.id.separatorEnd;
      View separatorEnd = rootView.findViewById(id);
      if (separatorEnd == null) {
        break missingId;
      }

      id = R.id.separatorStart;
      View separatorStart = rootView.findViewById(id);
      if (separatorStart == null) {
        break missingId;
      }

      id = R.id.social_separator_title;
      TextView socialSeparatorTitle = rootView.findViewById(id);
      if (socialSeparatorTitle == null) {
        break missingId;
      }

      // Runs only after every lookup has succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new LayoutSocialSeparatorBinding((ConstraintLayout) rootView, barrierEnd,
          barrierStart, separatorEnd, separatorStart, socialSeparatorTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
