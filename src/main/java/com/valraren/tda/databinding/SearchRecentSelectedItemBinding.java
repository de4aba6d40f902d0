/*
 * Binds a selected recent-search chip: a LinearLayout root holding a cross ImageView and a title
 * TextView. bind casts the root first, then looks up the cross and then the title. It throws a
 * NullPointerException with the resource name of whichever child is absent first. The root also
 * serves as the item layout passed to the constructor.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class SearchRecentSelectedItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView searchMultiSelectionItemRecentCross;

  @NonNull
  public final TextView searchMultiSelectionItemRecentTitle;

  private SearchRecentSelectedItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchMultiSelectionItemLayout,
      @NonNull ImageView searchMultiSelectionItemRecentCross,
      @NonNull TextView searchMultiSelectionItemRecentTitle) {
    this.rootView = rootView;
    this.searchMultiSelectionItemRecentCross = searchMultiSelectionItemRecentCross;
    this.searchMultiSelectionItemRecentTitle = searchMultiSelectionItemRecentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentSelectedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both children are present.
      LinearLayout searchMultiSelectionItemLayout = (LinearLayout) rootView;

      // id is first set here; a failed cast above exits by exception, never by break, so the error
      // path always has an ID.
      id = R.id.search_multi_selection_item_recent_cross;
      ImageView searchMultiSelectionItemRecentCross = rootView.findViewById(id);
      if (searchMultiSelectionItemRecentCross == null) {
        break missingId;
      }

      id = R.id.search_multi_selection_item_recent_title;
      TextView searchMultiSelectionItemRecentTitle = rootView.findViewById(id);
      if (searchMultiSelectionItemRecentTitle == null) {
        break missingId;
      }

      return new SearchRecentSelectedItemBinding((LinearLayout) rootView,
          searchMultiSelectionItemLayout, searchMultiSelectionItemRecentCross,
          searchMultiSelectionItemRecentTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
