/*
 * Inflates and binds the alert banner layout, exposing its action text, message and title
 * TextViews on a ConstraintLayout root. inflate creates the view tree and passes it to bind. bind
 * checks action text, message, title and guide in that order and throws a NullPointerException
 * naming the first id it cannot find. The container and the guide must be present but are not
 * kept.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class AlertBannerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView bannerMessage;

  @NonNull
  public final TextView bannerTitle;

  private AlertBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionText, @NonNull ConstraintLayout bannerContainer,
      @NonNull TextView bannerMessage, @NonNull TextView bannerTitle, @NonNull View guide) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.bannerMessage = bannerMessage;
    this.bannerTitle = bannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the inflated banner rather than the parent; when
    // attachToParent is true the banner is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.alert_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBannerLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.action_text;
      TextView actionText = rootView.findViewById(id);
      if (actionText == null) {
        break missingId;
      }

      // The banner container is the root view itself, so it needs no lookup and cannot be missing.
      ConstraintLayout bannerContainer = (ConstraintLayout) rootView;

      id = R.id.banner_message;
      TextView bannerMessage = rootView.findViewById(id);
      if (bannerMessage == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = rootView.findViewById(id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.guide;
      // guide is looked up as a plain View, so a view of any type with that id passes the check.
      View guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      return new AlertBannerLayoutBinding((ConstraintLayout) rootView, actionText, bannerContainer,
          bannerMessage, bannerTitle, guide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
