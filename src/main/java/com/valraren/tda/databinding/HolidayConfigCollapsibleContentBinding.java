/*
 * Binds a collapsible content block built on the expansion panel library: a header, an expansion
 * layout, a title text view and a linear layout for content text. bind requires five ids,
 * expansion_indicator among them, and stops at the first absent one with a NullPointerException
 * naming it. The header is found under the id expansionHeader and stored in the field
 * expansionHeader through a constructor parameter named header.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.valraren.tda.R;

/**
 * A view binding for holiday_config_collapsible_content.xml
 */
public final class HolidayConfigCollapsibleContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExpansionHeader expansionHeader;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final LinearLayout genericContentText;

  @NonNull
  public final TextView genericInfoTitle;

  /**
   * The parameter header fills the field expansionHeader; the other stored parameters keep their
   * field names.
   */
  private HolidayConfigCollapsibleContentBinding(@NonNull LinearLayout rootView,
      @NonNull ExpansionHeader header, @NonNull AppCompatImageView expansionIndicator,
      @NonNull ExpansionLayout expansionLayout, @NonNull LinearLayout genericContentText,
      @NonNull TextView genericInfoTitle) {
    this.rootView = rootView;
    this.expansionHeader = header;
    this.expansionLayout = expansionLayout;
    this.genericContentText = genericContentText;
    this.genericInfoTitle = genericInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayConfigCollapsibleContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // The ids mix two styles: expansionHeader and expansionLayout use camel case while the rest
      // use underscores, so a rename in the layout must match each id exactly.
      id = R.id.expansionHeader;
      ExpansionHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.expansion_indicator;
      // The view with id expansion_indicator must be an AppCompatImageView; any other type makes
      // this typed assignment throw ClassCastException.
      AppCompatImageView expansionIndicator = rootView.findViewById(id);
      if (expansionIndicator == null) {
        break missingId;
      }

      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = rootView.findViewById(id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.generic_content_text;
      LinearLayout genericContentText = rootView.findViewById(id);
      if (genericContentText == null) {
        break missingId;
      }

      id = R.id.generic_info_title;
      TextView genericInfoTitle = rootView.findViewById(id);
      if (genericInfoTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HolidayConfigCollapsibleContentBinding((LinearLayout) rootView, header,
          expansionIndicator, expansionLayout, genericContentText, genericInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
