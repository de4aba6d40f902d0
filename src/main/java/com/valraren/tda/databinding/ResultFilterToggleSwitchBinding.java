/*
 * Binds a LinearLayout-rooted row holding a title text and a ToggleSwitch. bind looks up the title
 * first and then the switch, throws naming the first missing ID, and otherwise casts the root and
 * builds the binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.search.filters.utils.ToggleSwitch;

public final class ResultFilterToggleSwitchBinding implements ViewBinding {

@NonNull
public final LinearLayout rootView;

@NonNull
public final TextView priceTitle;

@NonNull
public final ToggleSwitch priceToggleSwitch;

private ResultFilterToggleSwitchBinding(@NonNull LinearLayout rootView,
    @NonNull TextView priceTitle, @NonNull ToggleSwitch priceToggleSwitch) {
  this.rootView = rootView;
  this.priceTitle = priceTitle;
  this.priceToggleSwitch = priceToggleSwitch;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ResultFilterToggleSwitchBinding bind(@NonNull View rootView) {
  // id keeps the last ID tried so the message after the labeled block names the missing view, such
  // as price_toggle_switch when only the title was found.
  int id;
  missingId: {
    id = R.id.price_title_tv;
    TextView priceTitle = rootView.findViewById(id);
    if (priceTitle == null) {
      break missingId;
    }

    id = R.id.price_toggle_switch;
    ToggleSwitch priceToggleSwitch = rootView.findViewById(id);
    if (priceToggleSwitch == null) {
      break missingId;
    }

    // The cast throws ClassCastException if the bound root is not a LinearLayout.
    return new ResultFilterToggleSwitchBinding((LinearLayout) rootView, priceTitle,
        priceToggleSwitch);
  }
  // Runs only after a break; the ID's resource name is appended to the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
