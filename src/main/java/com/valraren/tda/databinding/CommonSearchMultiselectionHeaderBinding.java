/*
 * Binds a LinearLayout header row with a required image and title TextView, and exposes the root
 * both as rootView and as rootLayout. A missing child makes bind throw a NullPointerException
 * naming its ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class CommonSearchMultiselectionHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView headerImageMultiselection;

  /**
   * Holds the root LinearLayout a second time under another name.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private CommonSearchMultiselectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerImageMultiselection, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.headerImageMultiselection = headerImageMultiselection;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSearchMultiselectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_image_multiselection;
      ImageView headerImageMultiselection = (ImageView) rootView.findViewById(id);
      if (headerImageMultiselection == null) {
        break missingId;
      }

      // The root is reused as rootLayout by cast, with no lookup and no null check.
      LinearLayout rootLayout = (LinearLayout) rootView;
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The image is looked up first and the title second, so a failure reports whichever of the
      // two was missing.
      return new CommonSearchMultiselectionHeaderBinding(rootLayout,
          headerImageMultiselection, rootLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
