/*
 * Binds a secondary toolbar for the date picker whose root is a RelativeLayout. It exposes the
 * root again as layout, along with a clear MaterialButton and a title TextView. bind checks
 * date_picker_menu_icon, toolbar_second_menu_clear and toolbar_second_menu_title in that order and
 * throws, naming the first one that is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class FlightSearchDatePickerSecondaryToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final TextView title;

  private FlightSearchDatePickerSecondaryToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView menuIcon, @NonNull RelativeLayout layout,
      @NonNull MaterialButton clearButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.clearButton = clearButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchDatePickerSecondaryToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_picker_menu_icon;
      AppCompatImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }

      // No id is assigned and no null check is made here because the root parameter is annotated
      // @NonNull. A root that is not a RelativeLayout throws ClassCastException at this cast.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.toolbar_second_menu_clear;
      MaterialButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.toolbar_second_menu_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FlightSearchDatePickerSecondaryToolbarBinding((RelativeLayout) rootView, menuIcon,
          layout, clearButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
