/*
 * Binds an expandable list row whose root is a LinearLayout. bind requires a drop-down arrow, a
 * group divider, a tick image, a header layout and a title TextView to be found by ID. The root
 * itself serves as both rootView and rootLayout. Any child that is absent raises a
 * NullPointerException naming its resource.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class CommonSearchMultiselectionExpandableItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final FrameLayout groupDivider;

  @NonNull
  public final ImageView ivTick;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private CommonSearchMultiselectionExpandableItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dropDown, @NonNull FrameLayout groupDivider, @NonNull ImageView ivTick,
      @NonNull LinearLayout llHeaderLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dropDown = dropDown;
    this.groupDivider = groupDivider;
    this.ivTick = ivTick;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSearchMultiselectionExpandableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drop_down;
      ImageView dropDown = (ImageView) rootView.findViewById(id);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.group_divider;
      FrameLayout groupDivider = (FrameLayout) rootView.findViewById(id);
      if (groupDivider == null) {
        break missingId;
      }

      id = R.id.iv_tick;
      ImageView ivTick = (ImageView) rootView.findViewById(id);
      if (ivTick == null) {
        break missingId;
      }

      // The header layout must be present for binding to succeed, but it is not exposed as a
      // field.
      id = R.id.ll_header_layout;
      LinearLayout llHeaderLayout = (LinearLayout) rootView.findViewById(id);
      if (llHeaderLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup, so id keeps R.id.ll_header_layout until
      // the title lookup assigns R.id.tvTitle.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same rootLayout object is passed as the first and the sixth argument.
      return new CommonSearchMultiselectionExpandableItemBinding(rootLayout, dropDown, groupDivider,
          ivTick, llHeaderLayout, rootLayout, tvTitle);
    }
    // On a break, id names the child whose lookup returned null; for example, R.id.tvTitle if the
    // title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
