/*
 * Binds a filter section: a ConstraintLayout root holding a title text and a RecyclerView. bind
 * looks up the recycler first, then the title, and throws naming the first missing ID; otherwise
 * it builds the binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ResultsFilterSectionBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

@NonNull
public final RecyclerView filterSectionRecycler;

@NonNull
public final TextView filterSectionTitle;

private ResultsFilterSectionBinding(@NonNull ConstraintLayout rootView,
    @NonNull RecyclerView filterSectionRecycler, @NonNull TextView filterSectionTitle) {
  this.rootView = rootView;
  this.filterSectionRecycler = filterSectionRecycler;
  this.filterSectionTitle = filterSectionTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ResultsFilterSectionBinding bind(@NonNull View rootView) {
  // id holds the last ID looked up, so if both views are absent only filter_section_rv is
  // reported, since it is checked first.
  int id;
  missingId: {
    id = R.id.filter_section_rv;
    RecyclerView filterSectionRecycler = rootView.findViewById(id);
    if (filterSectionRecycler == null) {
      break missingId;
    }

    id = R.id.filter_section_title_tv;
    TextView filterSectionTitle = rootView.findViewById(id);
    if (filterSectionTitle == null) {
      break missingId;
    }

    // The root cast throws ClassCastException when the bound view is not a ConstraintLayout.
    return new ResultsFilterSectionBinding((ConstraintLayout) rootView, filterSectionRecycler,
        filterSectionTitle);
  }
  // Reached only by break; the ID's resource name is appended to the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
