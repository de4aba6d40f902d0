/*
 * Binds a section row with a RelativeLayout root, exposing its title and subtitle text. bind also
 * requires a divider and a selected indicator frame to be present. It throws a
 * NullPointerException naming the first missing ID in lookup order.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ImportantInfoViewholderSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after every view has been checked against null.
   */
  private ImportantInfoViewholderSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout sectionDivider,
      @NonNull FrameLayout sectionSelectedIndicator, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantInfoViewholderSectionBinding bind(@NonNull View rootView) {
    int id;
    // The checks run divider, indicator, subtitle, title. If both the divider and the title are
    // missing, the error names section_divider.
    missingId: {
      id = R.id.section_divider;
      FrameLayout sectionDivider = rootView.findViewById(id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.section_selected_indicator;
      FrameLayout sectionSelectedIndicator = rootView.findViewById(id);
      if (sectionSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.section_subTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Unlike most bindings here, the root must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ImportantInfoViewholderSectionBinding((RelativeLayout) rootView, sectionDivider,
          sectionSelectedIndicator, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
