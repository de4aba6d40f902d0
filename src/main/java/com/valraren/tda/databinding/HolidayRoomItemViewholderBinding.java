/*
 * Gives typed access to a room item: a ConstraintLayout root with a title, a description, an image
 * and a more-link TextView. bind looks up the more link, description, image and title in that
 * order beneath the given root, and the private constructor stores them so callers need no further
 * lookups. A missing ID ends bind with a NullPointerException naming it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * The root of this class is a <code>ConstraintLayout</code>.
 */
public final class HolidayRoomItemViewholderBinding implements ViewBinding {

  
  @NonNull
  public final ConstraintLayout root;

  /**
   * Plain TextView; the binding attaches no click handling to it.
   */
  @NonNull
  public final TextView moreLink;

  /**
   * Represent the room description.
   */
  @NonNull
  public final TextView roomDescription;

  @NonNull
  public final ImageView roomImage;

  @NonNull
  public final TextView roomTitle;

  private HolidayRoomItemViewholderBinding(@NonNull ConstraintLayout root,
      @NonNull TextView moreLinkView, @NonNull TextView descriptionView,
      @NonNull ImageView imageView, @NonNull TextView titleView) {
    this.root = root;
    this.moreLink = moreLinkView;
    this.roomDescription = descriptionView;
    this.roomImage = imageView;
    this.roomTitle = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  
  /**
   * The lookup order matters only for the error. With both the image and title missing, the break
   * happens at R.id.room_image, so only that name is reported.
   */
  @NonNull
  public static HolidayRoomItemViewholderBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      id = R.id.more_link;
      TextView moreLinkView = rootView.findViewById(id);
      if (moreLinkView == null) {
        break missingId;
      }

      id = R.id.room_description;
      TextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.room_image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.room_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast runs after all four lookups succeed; a root of another type throws
      // ClassCastException.
      return new HolidayRoomItemViewholderBinding((ConstraintLayout) rootView, moreLinkView,
          descriptionView, imageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
