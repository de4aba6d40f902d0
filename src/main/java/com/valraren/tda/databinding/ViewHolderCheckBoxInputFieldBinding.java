/*
 * Binds a ConstraintLayout row holding a checkbox and a title text. bind looks up each required
 * child by id under the root. It either returns a binding with all of them or throws, naming the
 * first id it could not find.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewHolderCheckBoxInputFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView title;

  private ViewHolderCheckBoxInputFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCheckBoxInputFieldBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup. After a break out of this block, it still holds the id
    // whose lookup came back null.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = (AppCompatCheckBox) rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes only after every child is found. A root that is not a ConstraintLayout
      // then fails with ClassCastException.
      return new ViewHolderCheckBoxInputFieldBinding((ConstraintLayout) rootView, checkbox, title);
    }
    // Example: if the checkbox is found but the title is missing, id is left at R.id.title, so the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
