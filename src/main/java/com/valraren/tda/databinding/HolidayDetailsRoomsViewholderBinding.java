/*
 * Gives typed access to a rooms section: a ConstraintLayout root with a header, a message TextView
 * and a RecyclerView for the room items. bind resolves the header, message and list by ID in that
 * order and hands them to the private constructor, so no field is null once construction succeeds.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * The root of this class is a <code>ConstraintLayout</code>.
 */
public final class HolidayDetailsRoomsViewholderBinding implements ViewBinding {

  
  @NonNull
  public final ConstraintLayout root;

  /**
   * Represent the title of the viewholder.
   */
  @NonNull
  public final TextView roomsHeader;

  /**
   * Required by bind like the other children; a layout lacking this ID fails binding.
   */
  @NonNull
  public final TextView roomsMessage;

  /**
   * The binding only stores this view; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView roomsRecyclerview;

  private HolidayDetailsRoomsViewholderBinding(@NonNull ConstraintLayout root,
      @NonNull TextView headerView, @NonNull TextView messageView,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.roomsHeader = headerView;
    this.roomsMessage = messageView;
    this.roomsRecyclerview = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  
  /**
   * The first of the three lookups that returns null ends the block. For example, a missing list
   * with a header and message present reports R.id.rooms_recyclerview.
   */
  @NonNull
  public static HolidayDetailsRoomsViewholderBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      id = R.id.rooms_header;
      TextView headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.rooms_message;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.rooms_recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a non-ConstraintLayout root throws
      // ClassCastException.
      return new HolidayDetailsRoomsViewholderBinding((ConstraintLayout) rootView, headerView,
          messageView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
