/*
 * Inflates or binds the offline banner layout: a ConstraintLayout root with an alert banner and a
 * no-data placeholder image. inflate creates the view tree and then delegates to bind. bind looks
 * up both children and throws a NullPointerException naming the first one that is absent.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.AlertBannerView;

public final class OfflineBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlertBannerView banner;

  @NonNull
  public final ImageView placeholderNoData;

  private OfflineBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertBannerView banner, @NonNull ImageView placeholderNoData) {
    this.rootView = rootView;
    this.banner = banner;
    this.placeholderNoData = placeholderNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters.
    // Attaching is done separately, so bind works on the layout's own root.
    View root = inflater.inflate(R.layout.offline_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineBannerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // banner is searched first, so it is the id reported when both views are absent.
    missingId: {
      id = R.id.banner;
      AlertBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.placeholder_no_data;
      ImageView placeholderNoData = rootView.findViewById(id);
      if (placeholderNoData == null) {
        break missingId;
      }

      return new OfflineBannerLayoutBinding((ConstraintLayout) rootView, banner,
          placeholderNoData);
    }
    // The message carries the full resource name of whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
