/*
 * Binds a CardView row with a barrier, a name text, a status text and a status icon, looked up by
 * id in that order. bind throws with the first missing id's resource name. Otherwise it casts the
 * root to CardView and builds the binding, which keeps the two texts and the icon as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HotelCheckinpaxViewholderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView paxName;

  @NonNull
  public final TextView paxStatus;

  @NonNull
  public final ImageView statusIcon;

  private HotelCheckinpaxViewholderBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull TextView paxName, @NonNull TextView paxStatus, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.paxName = paxName;
    this.paxStatus = paxStatus;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The Barrier is required as well: if it is absent, the method throws naming R.id.barrier before
   * any text view is looked up.
   */
  @NonNull
  public static HotelCheckinpaxViewholderBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.paxName;
      TextView paxName = rootView.findViewById(id);
      if (paxName == null) {
        break missingId;
      }

      id = R.id.paxStatus;
      TextView paxStatus = rootView.findViewById(id);
      if (paxStatus == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      // rootView must be a CardView; another root type throws ClassCastException here after all
      // four lookups succeed.
      return new HotelCheckinpaxViewholderBinding((CardView) rootView, barrier, paxName, paxStatus,
          statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
