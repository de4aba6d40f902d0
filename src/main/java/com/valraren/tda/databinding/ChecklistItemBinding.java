/*
 * Binds a checklist row. bind finds a checkbox, a title and a description beneath a
 * ConstraintLayout root and returns a holder that exposes all three plus the root. Checks run in
 * the order checkbox, description, title, and the first ID not found aborts binding with a
 * NullPointerException naming it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ChecklistItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox itemCheckbox;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemTitle;

  private ChecklistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox itemCheckbox, @NonNull TextView itemDescription,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemCheckbox = itemCheckbox;
    this.itemDescription = itemDescription;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistItemBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block with its ID.
    missingId: {
      id = R.id.item_checkbox;
      AppCompatCheckBox itemCheckbox = rootView.findViewById(id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.item_description;
      TextView itemDescription = rootView.findViewById(id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The cast fails with ClassCastException if the
      // row's root is not a ConstraintLayout.
      return new ChecklistItemBinding((ConstraintLayout) rootView, itemCheckbox, itemDescription,
          itemTitle);
    }
    // Resolves the failed ID to its resource name, such as package:id/item_title, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
