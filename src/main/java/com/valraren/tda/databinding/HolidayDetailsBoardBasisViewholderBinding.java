/*
 * Holds the views of a board-basis row with a ConstraintLayout root. It keeps a title TextView and
 * a FlexboxLayout, which lays its children out in wrapping lines. bind checks both children before
 * building the binding, and the root itself is exposed through getRoot().
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.valraren.tda.R;

public final class HolidayDetailsBoardBasisViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView boardBasisTitle;

  @NonNull
  public final FlexboxLayout boardBasisTitleFlexBox;

  private HolidayDetailsBoardBasisViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout holidayDetailsBoardBasisViewholder,
      @NonNull TextView boardBasisTitle, @NonNull FlexboxLayout boardBasisTitleFlexBox) {
    this.rootView = rootView;
    this.boardBasisTitle = boardBasisTitle;
    this.boardBasisTitleFlexBox = boardBasisTitleFlexBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike most binds here, the root is cast before any lookup. A root that is not a
   * ConstraintLayout therefore throws ClassCastException even when both children exist.
   */
  @NonNull
  public static HolidayDetailsBoardBasisViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout holidayDetailsBoardBasisViewholder = (ConstraintLayout) rootView;

      // The title is checked first. If both children are absent, the message names
      // board_basis_title.
      id = R.id.board_basis_title;
      TextView boardBasisTitle = (TextView) rootView.findViewById(id);
      if (boardBasisTitle == null) {
        break missingId;
      }

      id = R.id.board_basis_title_flex_box;
      // The flex box must be a com.google.android.flexbox FlexboxLayout. Any other view type under
      // this id fails the cast.
      FlexboxLayout boardBasisTitleFlexBox = (FlexboxLayout) rootView.findViewById(id);
      if (boardBasisTitleFlexBox == null) {
        break missingId;
      }

      return new HolidayDetailsBoardBasisViewholderBinding((ConstraintLayout) rootView,
          holidayDetailsBoardBasisViewholder, boardBasisTitle, boardBasisTitleFlexBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
