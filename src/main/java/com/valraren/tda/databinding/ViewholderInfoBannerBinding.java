/*
 * Wraps a ConstraintLayout banner root holding a barrier, a background view, an icon and four
 * TextViews: refund confirmation, subtitle, title and view more. The static bind resolves every
 * one of them in a fixed order and treats each as required, so any absent id ends in a
 * NullPointerException naming it. The constructor receives all of them plus the root cast as
 * constraintLayout, and keeps rootView, the icon and the four TextViews as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderInfoBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmationRefund;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewMore;

  private ViewholderInfoBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout constraintLayout, @NonNull View confirmationBackground,
      @NonNull TextView confirmationRefund, @NonNull ImageView icon, @NonNull TextView subTitle,
      @NonNull TextView title, @NonNull TextView viewMore) {
    this.rootView = rootView;
    this.confirmationRefund = confirmationRefund;
    this.icon = icon;
    this.subTitle = subTitle;
    this.title = title;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderInfoBannerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // The barrier is looked up first, so a banner whose text views are all present still fails to
    // bind if it lacks R.id.barrier.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even when later ids would be missing.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.confirmation_background;
      // Typed as plain View, so any view class carrying this id satisfies the lookup.
      View confirmationBackground = rootView.findViewById(id);
      if (confirmationBackground == null) {
        break missingId;
      }

      id = R.id.confirmation_refund;
      TextView confirmationRefund = rootView.findViewById(id);
      if (confirmationRefund == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_more;
      TextView viewMore = rootView.findViewById(id);
      if (viewMore == null) {
        break missingId;
      }

      return new ViewholderInfoBannerBinding((ConstraintLayout) rootView, barrier,
          constraintLayout, confirmationBackground, confirmationRefund, icon, subTitle, title,
          viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
