/*
 * Binds a search-and-book card whose root is a CardView, exposing its tabs container and title.
 * bind casts the root first, then requires the tabs container and the title by id, and throws
 * NullPointerException naming the first one missing.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HighligthsSearchAndBookViewHolderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout tabsContainer;

  @NonNull
  public final TextView title;

  private HighligthsSearchAndBookViewHolderBinding(@NonNull CardView rootView,
      @NonNull CardView root, @NonNull LinearLayout tabsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.tabsContainer = tabsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HighligthsSearchAndBookViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The early cast makes a root that is not a CardView fail with ClassCastException before any
      // child lookup runs.
      CardView root = (CardView) rootView;

      id = R.id.search_and_book_tabs_container;
      LinearLayout tabsContainer = rootView.findViewById(id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.search_and_book_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // root and the cast rootView are the same object, and only rootView is stored and returned
      // by getRoot.
      return new HighligthsSearchAndBookViewHolderBinding((CardView) rootView, root, tabsContainer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
