/*
 * Gives typed access to a room type entry: a LinearLayout root with a title, a description and a
 * LinearLayoutCompat that holds the room's feature views. bind looks up the description, the
 * features root and the title in that order beneath the given root. It then builds the binding
 * through the private constructor, or throws naming the first ID not found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * The root of this class is a <code>LinearLayout</code>.
 */
public final class HolidayDetailsRoomTypeDetailsViewHolderBinding implements ViewBinding {

  
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView roomTypeDescription;

  /**
   * Container for the feature views; this binding only locates it and adds nothing to it.
   */
  @NonNull
  public final LinearLayoutCompat roomTypeFeaturesRoot;

  @NonNull
  public final TextView roomTypeTitle;

  private HolidayDetailsRoomTypeDetailsViewHolderBinding(@NonNull LinearLayout root,
      @NonNull TextView descriptionView, @NonNull LinearLayoutCompat featuresRoot,
      @NonNull TextView titleView) {
    this.root = root;
    this.roomTypeDescription = descriptionView;
    this.roomTypeFeaturesRoot = featuresRoot;
    this.roomTypeTitle = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  
  /**
   * findViewById searches the root and its descendants, so each ID may sit at any depth. For
   * example, if the description and title exist but the features container does not, id is
   * R.id.room_type_features_root at the break, and that name appears in the exception.
   */
  @NonNull
  public static HolidayDetailsRoomTypeDetailsViewHolderBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      id = R.id.room_type_description;
      TextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.room_type_features_root;
      LinearLayoutCompat featuresRoot = rootView.findViewById(id);
      if (featuresRoot == null) {
        break missingId;
      }

      id = R.id.room_type_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all three children are found.
      return new HolidayDetailsRoomTypeDetailsViewHolderBinding((LinearLayout) rootView,
          descriptionView, featuresRoot, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
