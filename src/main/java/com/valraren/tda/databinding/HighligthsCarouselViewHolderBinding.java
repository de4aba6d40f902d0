/*
 * Binds a carousel row with a LinearLayout root: title, subtitle, a more link, a nested recycler
 * view, and an outlined button wrapped in its own ViewholderSecondaryButtonBinding. bind looks up
 * each id under the root in a fixed order, hands the button's inner lookups to the nested bind,
 * and returns one binding holding all of them. The first absent id, at either level, ends the call
 * with NullPointerException naming it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HighligthsCarouselViewHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView moreLink;

  @NonNull
  public final RecyclerView nestedRecyclerView;

  @NonNull
  public final ViewholderSecondaryButtonBinding outlinedButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private HighligthsCarouselViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView moreLink,
      @NonNull RecyclerView nestedRecyclerView,
      @NonNull ViewholderSecondaryButtonBinding outlinedButton,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.moreLink = moreLink;
    this.nestedRecyclerView = nestedRecyclerView;
    this.outlinedButton = outlinedButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighligthsCarouselViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.more_link;
      AppCompatTextView moreLink = rootView.findViewById(id);
      if (moreLink == null) {
        break missingId;
      }

      id = R.id.nested_recycler_view;
      RecyclerView nestedRecyclerView = rootView.findViewById(id);
      if (nestedRecyclerView == null) {
        break missingId;
      }

      // The button is fetched as a plain View and passed on, so the field keeps the nested binding
      // rather than this view.
      id = R.id.outlined_button;
      View outlinedButton = rootView.findViewById(id);
      if (outlinedButton == null) {
        break missingId;
      }
      ViewholderSecondaryButtonBinding binding_outlinedButton =
          ViewholderSecondaryButtonBinding.bind(outlinedButton);

      // subtitle and title use the same ids as in HighlightsCarouselItemBinding. findViewById
      // searches only this root's subtree, so each layout resolves its own views.
      id = R.id.subtitle;
      AppCompatTextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new HighligthsCarouselViewHolderBinding((LinearLayout) rootView, moreLink,
          nestedRecyclerView, binding_outlinedButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
