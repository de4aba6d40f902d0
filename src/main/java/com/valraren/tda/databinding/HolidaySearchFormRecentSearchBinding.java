/*
 * Binds the recent activity section of the holiday search screen, a ConstraintLayout root that
 * bind also exposes as contentLayout. It holds two titled RecyclerViews, one for recent searches
 * and one for recently viewed holidays, two ConstraintLayout Groups and a shortlist
 * MaterialButton. bind uses the same labelled-block pattern as the other bindings: the first
 * missing id ends the lookups and is reported by its resource name in a NullPointerException.
 * Because the root must be a ConstraintLayout, bind enforces that with a cast before any lookup
 * runs.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class HolidaySearchFormRecentSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView myRecentSearches;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so the caller
   * must attach them before the list shows items.
   */
  @NonNull
  public final RecyclerView myRecentSearchesList;

  /**
   * Group visibility applies to every view it references, and the layout, not this class, defines
   * which views those are.
   */
  @NonNull
  public final Group recentSearchSection;

  @NonNull
  public final Group recentViewSection;

  @NonNull
  public final RecyclerView recentViewedHolidaysList;

  @NonNull
  public final TextView recentViewedHolidaysTitle;

  /**
   * Found under the id shortlist_holidays_btn, so a search of the layout for the field name will
   * not find it.
   */
  @NonNull
  public final MaterialButton shortlistHolidaysButton;

  private HolidaySearchFormRecentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView myRecentSearches,
      @NonNull RecyclerView myRecentSearchesList, @NonNull Group recentSearchSection,
      @NonNull Group recentViewSection, @NonNull RecyclerView recentViewedHolidaysList,
      @NonNull TextView recentViewedHolidaysTitle,
      @NonNull MaterialButton shortlistHolidaysButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.myRecentSearches = myRecentSearches;
    this.myRecentSearchesList = myRecentSearchesList;
    this.recentSearchSection = recentSearchSection;
    this.recentViewSection = recentViewSection;
    this.recentViewedHolidaysList = recentViewedHolidaysList;
    this.recentViewedHolidaysTitle = recentViewedHolidaysTitle;
    this.shortlistHolidaysButton = shortlistHolidaysButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidaySearchFormRecentSearchBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class fails with
      // ClassCastException before a single id is checked; contentLayout and rootView then refer to
      // one object.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.my_recent_searches;
      TextView myRecentSearches = (TextView) rootView.findViewById(id);
      if (myRecentSearches == null) {
        break missingId;
      }

      id = R.id.my_recent_searches_list;
      RecyclerView myRecentSearchesList = (RecyclerView) rootView.findViewById(id);
      if (myRecentSearchesList == null) {
        break missingId;
      }

      id = R.id.recent_search_section;
      Group recentSearchSection = (Group) rootView.findViewById(id);
      if (recentSearchSection == null) {
        break missingId;
      }

      id = R.id.recent_view_section;
      Group recentViewSection = (Group) rootView.findViewById(id);
      if (recentViewSection == null) {
        break missingId;
      }

      id = R.id.recent_viewed_holidays_list;
      RecyclerView recentViewedHolidaysList = (RecyclerView) rootView.findViewById(id);
      if (recentViewedHolidaysList == null) {
        break missingId;
      }

      id = R.id.recent_viewed_holidays_title;
      TextView recentViewedHolidaysTitle = (TextView) rootView.findViewById(id);
      if (recentViewedHolidaysTitle == null) {
        break missingId;
      }

      id = R.id.shortlist_holidays_btn;
      MaterialButton shortlistHolidaysButton = (MaterialButton) rootView.findViewById(id);
      if (shortlistHolidaysButton == null) {
        break missingId;
      }

      // The cast root and contentLayout are passed as separate arguments, giving the binding two
      // fields that point at the same view.
      return new HolidaySearchFormRecentSearchBinding((ConstraintLayout) rootView, contentLayout,
          myRecentSearches, myRecentSearchesList, recentSearchSection, recentViewSection,
          recentViewedHolidaysList, recentViewedHolidaysTitle, shortlistHolidaysButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
