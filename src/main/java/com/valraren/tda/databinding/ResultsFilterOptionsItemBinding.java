/*
 * Binds a filter option row: a ConstraintLayout root holding a checkbox and a text label. bind
 * finds the two children by ID, throws on the first one missing, and stores the root both as
 * rootView and as container.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ResultsFilterOptionsItemBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

/**
 * Same object as rootView, because bind casts the root instead of looking this view up.
 */
@NonNull
public final ConstraintLayout container;

@NonNull
public final CheckBox filterOptionsCheckBox;

@NonNull
public final TextView filterOptionsText;

private ResultsFilterOptionsItemBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout container, @NonNull CheckBox filterOptionsCheckBox,
    @NonNull TextView filterOptionsText) {
  this.rootView = rootView;
  this.container = container;
  this.filterOptionsCheckBox = filterOptionsCheckBox;
  this.filterOptionsText = filterOptionsText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ResultsFilterOptionsItemBinding bind(@NonNull View rootView) {
  // id holds the ID of the last lookup so the exception names it, for example filter_options_tv
  // when only the checkbox was found.
  int id;
  missingId: {
    // The cast needs no null check; a root of another type throws ClassCastException here, before
    // any ID is checked.
    ConstraintLayout container = (ConstraintLayout) rootView;

    id = R.id.filter_options_cb;
    CheckBox filterOptionsCheckBox = rootView.findViewById(id);
    if (filterOptionsCheckBox == null) {
      break missingId;
    }

    id = R.id.filter_options_tv;
    TextView filterOptionsText = rootView.findViewById(id);
    if (filterOptionsText == null) {
      break missingId;
    }

    return new ResultsFilterOptionsItemBinding((ConstraintLayout) rootView, container,
        filterOptionsCheckBox, filterOptionsText);
  }
  // Reached only after a break out of the labeled block; getResourceName supplies the readable ID.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
