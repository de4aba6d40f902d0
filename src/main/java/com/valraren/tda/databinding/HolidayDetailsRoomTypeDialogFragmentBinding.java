/*
 * Gives typed access to a layout whose CoordinatorLayout root holds a single TuiRecyclerView
 * listing room types. bind finds that list by ID and passes it, with the cast root, to the private
 * constructor.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;

/**
 * The root of this class is a <code>CoordinatorLayout</code>.
 */
public final class HolidayDetailsRoomTypeDialogFragmentBinding implements ViewBinding {

  
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TuiRecyclerView roomTypeRv;

  private HolidayDetailsRoomTypeDialogFragmentBinding(@NonNull CoordinatorLayout root,
      @NonNull TuiRecyclerView recyclerView) {
    this.root = root;
    this.roomTypeRv = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  
  /**
   * With a single lookup, the labeled block either returns the binding or exits with id set to
   * R.id.room_type_rv. That ID's resource name goes into the NullPointerException.
   */
  @NonNull
  public static HolidayDetailsRoomTypeDialogFragmentBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      id = R.id.room_type_rv;
      TuiRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HolidayDetailsRoomTypeDialogFragmentBinding((CoordinatorLayout) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
