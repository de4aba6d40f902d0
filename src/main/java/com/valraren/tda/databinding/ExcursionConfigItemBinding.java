/*
 * Gives typed access to three text views: a category, a call-to-action and a title. inflate adds
 * the layout's content directly into a caller-supplied parent and then binds against that parent,
 * so the binding's root is the parent itself. bind performs no cast on the root and checks the
 * three ids in order, throwing with the name of the first one that is absent.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

import java.util.Objects;

public final class ExcursionConfigItemBinding implements ViewBinding {
  /**
   * Held as a plain View because bind never casts it, so the root can be any view type that
   * contains the three children.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView excursionItemCategory;

  @NonNull
  public final TextView excursionItemCta;

  @NonNull
  public final TextView excursionItemTitle;

  private ExcursionConfigItemBinding(@NonNull View rootView,
      @NonNull TextView excursionItemCategory, @NonNull TextView excursionItemCta,
      @NonNull TextView excursionItemTitle) {
    this.rootView = rootView;
    this.excursionItemCategory = excursionItemCategory;
    this.excursionItemCta = excursionItemCta;
    this.excursionItemTitle = excursionItemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate with a non-null parent attaches the inflated content to parent, and
   * bind then searches parent for the children. parent must be non-null: requireNonNull throws
   * NullPointerException with the message "parent" before anything is inflated.
   */
  @NonNull
  public static ExcursionConfigItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.excursion_config_item, parent);
    // The returned binding's getRoot is the parent passed in, not a view created from the layout.
    return bind(parent);
  }

  /**
   * The ids are checked in the order excursion_item_category, excursion_item_cta,
   * excursion_item_title, so when all three are missing the message names excursion_item_category.
   */
  @NonNull
  public static ExcursionConfigItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.excursion_item_category;
      TextView excursionItemCategory = rootView.findViewById(id);
      if (excursionItemCategory == null) {
        break missingId;
      }

      id = R.id.excursion_item_cta;
      TextView excursionItemCta = rootView.findViewById(id);
      if (excursionItemCta == null) {
        break missingId;
      }

      id = R.id.excursion_item_title;
      TextView excursionItemTitle = rootView.findViewById(id);
      if (excursionItemTitle == null) {
        break missingId;
      }

      return new ExcursionConfigItemBinding(rootView, excursionItemCategory, excursionItemCta,
          excursionItemTitle);
    }
    // id holds whichever id was assigned just before the break, so the message names the child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
