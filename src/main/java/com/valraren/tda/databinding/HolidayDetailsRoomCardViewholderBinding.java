/*
 * Gives typed access to a room card whose root is a CardView containing a description TextView and
 * an ImageView. bind looks up three IDs (a ConstraintLayout container, the description and the
 * image) and fails with a NullPointerException naming the first one absent. The root, description
 * and image end up in fields, and getRoot returns the card.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * The root of this class is a <code>CardView</code>.
 */
public final class HolidayDetailsRoomCardViewholderBinding implements ViewBinding {

  
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView roomCardDescription;

  @NonNull
  public final ImageView roomCardImage;

  private HolidayDetailsRoomCardViewholderBinding(@NonNull CardView root,
      @NonNull ConstraintLayout containerView, @NonNull TextView descriptionView,
      @NonNull ImageView imageView, @NonNull CardView rootView) {
    this.root = root;
    this.roomCardDescription = descriptionView;
    this.roomCardImage = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  
  @NonNull
  public static HolidayDetailsRoomCardViewholderBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      // A layout without this container fails here, before the description or image is looked up.
      id = R.id.excursion_card_container;
      ConstraintLayout containerView = rootView.findViewById(id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.room_card_description;
      TextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.room_card_image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      CardView rootView2 = (CardView) rootView;

      return new HolidayDetailsRoomCardViewholderBinding((CardView) rootView, containerView,
          descriptionView, imageView, rootView2);
    }
    // id names whichever of the container, description or image lookups returned null, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
