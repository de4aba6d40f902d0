/*
 * Binds the ancillary info block, a ConstraintLayout root with body, header and intro TextViews,
 * and exposes all three. bind looks them up as body, then header, then intro. The first one
 * missing stops the search, and its resource name goes into a NullPointerException message.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class AncillaryInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView infoBody;

  @NonNull
  public final TextView infoHeader;

  @NonNull
  public final TextView infoIntro;

  private AncillaryInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView infoBody,
      @NonNull TextView infoHeader, @NonNull TextView infoIntro) {
    this.rootView = rootView;
    this.infoBody = infoBody;
    this.infoHeader = infoHeader;
    this.infoIntro = infoIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AncillaryInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.info_body;
      TextView infoBody = rootView.findViewById(id);
      if (infoBody == null) {
        break missingId;
      }

      id = R.id.info_header;
      TextView infoHeader = rootView.findViewById(id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.info_intro;
      // Getting past this check means every required view was found, so the constructor never
      // receives null from bind.
      TextView infoIntro = rootView.findViewById(id);
      if (infoIntro == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new AncillaryInfoBinding((ConstraintLayout) rootView, infoBody, infoHeader, infoIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
