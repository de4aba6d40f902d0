/*
 * Binds a checklist-creation screen with a ConstraintLayout root and one AppCompatEditText for the
 * checklist name. bind looks that field up by ID and builds the binding. If the field is absent,
 * it throws a NullPointerException naming et_checklist_name.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class CreateChecklistFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etChecklistName;

  private CreateChecklistFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etChecklistName) {
    this.rootView = rootView;
    this.etChecklistName = etChecklistName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a single lookup, id can only hold R.id.et_checklist_name at the throw; a root that is not
   * a ConstraintLayout fails at the cast in the return with ClassCastException.
   */
  @NonNull
  public static CreateChecklistFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_checklist_name;
      AppCompatEditText etChecklistName = (AppCompatEditText) rootView.findViewById(id);
      if (etChecklistName == null) {
        break missingId;
      }

      return new CreateChecklistFragmentBinding((ConstraintLayout) rootView, etChecklistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
