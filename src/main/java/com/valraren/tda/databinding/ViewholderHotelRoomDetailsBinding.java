/*
 * Wraps a ConstraintLayout root holding seven TextViews: an about title, plus a value view and a
 * title view for each of guests, room board and room type. The static bind looks each up by id in
 * a fixed order and returns an instance only when all seven exist; the first absent one ends the
 * search with a NullPointerException naming it. The private constructor stores every view as a
 * final field.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderHotelRoomDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView hotelAboutTitle;

  @NonNull
  public final TextView hotelGuests;

  @NonNull
  public final TextView hotelGuestsTitle;

  @NonNull
  public final TextView hotelRoomBoard;

  @NonNull
  public final TextView hotelRoomBoardTitle;

  @NonNull
  public final TextView hotelRoomType;

  @NonNull
  public final TextView hotelRoomTypeTitle;

  /**
   * Argument order must match the call in bind: every parameter after the root is a TextView, so
   * swapping two would still compile and bind the wrong views to the fields.
   */
  private ViewholderHotelRoomDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView hotelAboutTitle, @NonNull TextView hotelGuests,
      @NonNull TextView hotelGuestsTitle, @NonNull TextView hotelRoomBoard,
      @NonNull TextView hotelRoomBoardTitle, @NonNull TextView hotelRoomType,
      @NonNull TextView hotelRoomTypeTitle) {
    this.rootView = rootView;
    this.hotelAboutTitle = hotelAboutTitle;
    this.hotelGuests = hotelGuests;
    this.hotelGuestsTitle = hotelGuestsTitle;
    this.hotelRoomBoard = hotelRoomBoard;
    this.hotelRoomBoardTitle = hotelRoomBoardTitle;
    this.hotelRoomType = hotelRoomType;
    this.hotelRoomTypeTitle = hotelRoomTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderHotelRoomDetailsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Lookups run in alphabetical id order; for example, if hotel_room_board and hotel_room_type
    // are both absent, the search stops at hotel_room_board and the message names only that one.
    missingId: {
      id = R.id.hotel_about_title;
      TextView hotelAboutTitle = rootView.findViewById(id);
      if (hotelAboutTitle == null) {
        break missingId;
      }

      id = R.id.hotel_guests;
      TextView hotelGuests = rootView.findViewById(id);
      if (hotelGuests == null) {
        break missingId;
      }

      id = R.id.hotel_guests_title;
      TextView hotelGuestsTitle = rootView.findViewById(id);
      if (hotelGuestsTitle == null) {
        break missingId;
      }

      id = R.id.hotel_room_board;
      TextView hotelRoomBoard = rootView.findViewById(id);
      if (hotelRoomBoard == null) {
        break missingId;
      }

      id = R.id.hotel_room_board_title;
      TextView hotelRoomBoardTitle = rootView.findViewById(id);
      if (hotelRoomBoardTitle == null) {
        break missingId;
      }

      id = R.id.hotel_room_type;
      TextView hotelRoomType = rootView.findViewById(id);
      if (hotelRoomType == null) {
        break missingId;
      }

      id = R.id.hotel_room_type_title;
      TextView hotelRoomTypeTitle = rootView.findViewById(id);
      if (hotelRoomTypeTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewholderHotelRoomDetailsBinding((ConstraintLayout) rootView, hotelAboutTitle,
          hotelGuests, hotelGuestsTitle, hotelRoomBoard, hotelRoomBoardTitle, hotelRoomType,
          hotelRoomTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
