/*
 * Gives typed access to a search-nearby row: a ConstraintLayout root holding a label, a location
 * image and a progress bar. bind looks up the three children in order (label, location, progress)
 * and then casts the root. It returns a binding with all fields set, or throws naming the first
 * child id it could not find. Children are checked before the root's type, so a missing child is
 * reported even when the root has the wrong type.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderSearchNearbyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView searchNearbyLabel;

  @NonNull
  public final ImageView searchNearbyLocation;

  @NonNull
  public final ProgressBar searchNearbyProgress;

  private ViewholderSearchNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchNearbyLabel, @NonNull ImageView searchNearbyLocation,
      @NonNull ProgressBar searchNearbyProgress, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.searchNearbyLabel = searchNearbyLabel;
    this.searchNearbyLocation = searchNearbyLocation;
    this.searchNearbyProgress = searchNearbyProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSearchNearbyBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps past the return with id still holding the failed id. For example,
    // a layout lacking search_nearby_progress yields a message naming search_nearby_progress, even
    // though the first two lookups succeeded.
    missingId: {
      id = R.id.search_nearby_label;
      TextView searchNearbyLabel = rootView.findViewById(id);
      if (searchNearbyLabel == null) {
        break missingId;
      }

      id = R.id.search_nearby_location;
      ImageView searchNearbyLocation = rootView.findViewById(id);
      if (searchNearbyLocation == null) {
        break missingId;
      }

      id = R.id.search_nearby_progress;
      ProgressBar searchNearbyProgress = rootView.findViewById(id);
      if (searchNearbyProgress == null) {
        break missingId;
      }

      // Reached only after all children exist. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ViewholderSearchNearbyBinding((ConstraintLayout) rootView, searchNearbyLabel,
          searchNearbyLocation, searchNearbyProgress, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
