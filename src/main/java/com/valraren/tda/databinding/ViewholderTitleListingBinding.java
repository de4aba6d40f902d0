/*
 * Holds a RelativeLayout header row and its two column-title TextViews. bind finds the
 * first-column title and then the second under the given root. If both exist it casts the root and
 * builds the binding; otherwise it reports the first ID that could not be found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderTitleListingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView headerListingFirstColumnTitle;

  @NonNull
  public final TextView headerListingSecondColumnTitle;

  private ViewholderTitleListingBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView firstColumnTitle, @NonNull final TextView secondColumnTitle) {
    this.rootView = rootView;
    this.headerListingFirstColumnTitle = firstColumnTitle;
    this.headerListingSecondColumnTitle = secondColumnTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTitleListingBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.header_listing_first_column_title;
      final TextView headerListingFirstColumnTitle = rootView.findViewById(id);
      if (headerListingFirstColumnTitle == null) {
        break missingId;
      }

      id = R.id.header_listing_second_column_title;
      final TextView headerListingSecondColumnTitle = rootView.findViewById(id);
      if (headerListingSecondColumnTitle == null) {
        break missingId;
      }

      return new ViewholderTitleListingBinding((RelativeLayout) rootView,
          headerListingFirstColumnTitle, headerListingSecondColumnTitle);
    }
    // id still holds the failed lookup's ID here. getResourceName turns it into a readable
    // resource name for the message, and the error surfaces as a NullPointerException rather than
    // a resource error.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
