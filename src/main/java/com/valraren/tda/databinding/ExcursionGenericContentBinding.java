/*
 * Binds a LinearLayout-rooted expandable block made of an expansion header, an indicator image, an
 * expansion layout, a text container and a title. bind finds these five children by id in a fixed
 * order. It returns an instance whose final fields hold them, or throws NullPointerException
 * naming the first id it could not find.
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

public final class ExcursionGenericContentBinding implements ViewBinding {

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ExpansionHeader expansionHeader;

  @NonNull
  public final AppCompatImageView expansionIndicator;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final LinearLayout genericContentText;

  @NonNull
  public final TextView genericInfoTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null.
   */
  private ExcursionGenericContentBinding(@NonNull LinearLayout rootView,
      @NonNull ExpansionHeader expansionHeader, @NonNull AppCompatImageView expansionIndicator,
      @NonNull ExpansionLayout expansionLayout, @NonNull LinearLayout genericContentText,
      @NonNull TextView genericInfoTitle) {
    this.root = rootView;
    this.expansionHeader = expansionHeader;
    this.expansionIndicator = expansionIndicator;
    this.expansionLayout = expansionLayout;
    this.genericContentText = genericContentText;
    this.genericInfoTitle = genericInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in this order: header, indicator, expansion layout, text container, title. If both
   * the indicator and the title are missing, the exception names expansion_indicator because it is
   * checked first.
   */
  @NonNull
  public static ExcursionGenericContentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so the first missing one can be reported.
    int id;
    // Any null lookup breaks out to the error path below, using the id last stored in id.
    missingId: {
      id = R.id.expansionHeader;
      ExpansionHeader expansionHeader = rootView.findViewById(id);
      if (expansionHeader == null) {
        break missingId;
      }

      id = R.id.expansion_indicator;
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

      // The root is cast rather than looked up. A root that is not a LinearLayout therefore throws
      // ClassCastException here, only after all five lookups have passed.
      return new ExcursionGenericContentBinding((LinearLayout) rootView, expansionHeader,
          expansionIndicator, expansionLayout, genericContentText, genericInfoTitle);
    }
    // The message carries the resource name of the missing id rather than its number, so the
    // absent view can be read straight from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
