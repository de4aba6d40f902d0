/*
 * Binds the checklist item create/update screen. bind looks up a progress bar, a constraint Group,
 * name and description edit texts with their labels, and a toolbar beneath a ConstraintLayout
 * root. It then builds a holder whose fields rename the views by role. The progress bar and
 * toolbar must exist for binding to succeed but are not exposed, and the first missing ID aborts
 * binding with a NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ChecklistCreateUpdateItemFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final TextView descriptionLabel;

  /**
   * A ConstraintLayout Group, which sets the visibility of all the views it references in one
   * call.
   */
  @NonNull
  public final Group fieldsGroup;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final TextView nameLabel;

  /**
   * Parameters carry the layout's ID-derived names while the fields use shorter role names. The
   * assignments below pair the et_ and tv_ views with nameInput, descriptionInput, nameLabel and
   * descriptionLabel.
   */
  private ChecklistCreateUpdateItemFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress, @NonNull Group checklistItemFieldsGroup,
      @NonNull AppCompatEditText etChecklistItemDescription,
      @NonNull AppCompatEditText etChecklistItemName, @NonNull ToolbarWithTitleBinding toolbar,
      @NonNull TextView tvChecklistItemDescription, @NonNull TextView tvChecklistItemName) {
    this.rootView = rootView;
    this.fieldsGroup = checklistItemFieldsGroup;
    this.descriptionInput = etChecklistItemDescription;
    this.nameInput = etChecklistItemName;
    this.descriptionLabel = tvChecklistItemDescription;
    this.nameLabel = tvChecklistItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistCreateUpdateItemFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block with its ID.
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.checklist_item_fields_group;
      Group checklistItemFieldsGroup = rootView.findViewById(id);
      if (checklistItemFieldsGroup == null) {
        break missingId;
      }

      id = R.id.et_checklist_item_description;
      AppCompatEditText etChecklistItemDescription = rootView.findViewById(id);
      if (etChecklistItemDescription == null) {
        break missingId;
      }

      id = R.id.et_checklist_item_name;
      AppCompatEditText etChecklistItemName = rootView.findViewById(id);
      if (etChecklistItemName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound through its own binding before the two labels are looked up, so
      // anything that nested bind throws comes ahead of a missing label.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);
      id = R.id.tv_checklist_item_description;
      TextView tvChecklistItemDescription = rootView.findViewById(id);
      if (tvChecklistItemDescription == null) {
        break missingId;
      }
      id = R.id.tv_checklist_item_name;
      TextView tvChecklistItemName = rootView.findViewById(id);
      if (tvChecklistItemName == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups pass. A root of another type throws
      // ClassCastException.
      return new ChecklistCreateUpdateItemFragmentBinding((ConstraintLayout) rootView, baseProgress,
          checklistItemFieldsGroup, etChecklistItemDescription, etChecklistItemName,
          binding_toolbar, tvChecklistItemDescription, tvChecklistItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
