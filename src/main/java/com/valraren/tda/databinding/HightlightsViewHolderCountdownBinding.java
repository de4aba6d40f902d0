/*
 * Holds typed references to the views of a countdown highlight layout so callers can reach them
 * without repeated findViewById calls. bind searches the given root for countdown, share,
 * share_text and text in that order. Only when all four are found does it cast the root to
 * LinearLayout and call the private constructor. The first absent id ends the search and its
 * resource name becomes the message of a NullPointerException. getRoot returns the same view that
 * was passed to bind.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.CountdownView;

/**
 * A view binding for hightlights_view_holder_countdown.xml
 */
public final class HightlightsViewHolderCountdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CountdownView countdown;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView text;

  private HightlightsViewHolderCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownView countdown, @NonNull LinearLayout share,
      @NonNull TextView shareText, @NonNull TextView text) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.share = share;
    this.shareText = shareText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must itself be a LinearLayout; the cast happens only at the return, so a wrong root
   * type fails with ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static HightlightsViewHolderCountdownBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.countdown;
      CountdownView countdown = rootView.findViewById(id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.share;
      LinearLayout share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = rootView.findViewById(id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new HightlightsViewHolderCountdownBinding((LinearLayout) rootView, countdown, share,
          shareText, text);
    }
    // getResourceName turns the int id into its full name in the package:type/entry form, so the
    // message names the absent view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
