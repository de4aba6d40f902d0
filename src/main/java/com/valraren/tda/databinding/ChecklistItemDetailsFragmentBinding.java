/*
 * Holds typed references to the views of a checklist item details screen whose root is a
 * ConstraintLayout. Callers pass an already inflated root to bind, which looks up six required
 * children by ID in a fixed order and wraps the call-to-action button and the toolbar in their own
 * bindings. It then builds the instance through the private constructor, and getRoot hands back
 * that same root. A child that cannot be found ends binding with a NullPointerException naming its
 * resource, so a partly filled binding is never returned.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ChecklistItemDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the call-to-action button, built by ViewholderPrimaryButtonBinding.bind on
   * the view found under btn_checklist_item_cta.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding btnChecklistItemCta;

  @NonNull
  public final View checklistDivider;

  @NonNull
  public final TextView tvChecklistItemDetailsDescription;

  @NonNull
  public final TextView tvChecklistItemDetailsTitle;

  private ChecklistItemDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewholderPrimaryButtonBinding btnChecklistItemCta, @NonNull View checklistDivider,
      @NonNull ScrollView svContent, @NonNull ToolbarWithTitleBinding toolbar,
      @NonNull TextView tvChecklistItemDetailsDescription,
      @NonNull TextView tvChecklistItemDetailsTitle) {
    this.rootView = rootView;
    this.btnChecklistItemCta = btnChecklistItemCta;
    this.checklistDivider = checklistDivider;
    this.tvChecklistItemDetailsDescription = tvChecklistItemDetailsDescription;
    this.tvChecklistItemDetailsTitle = tvChecklistItemDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistItemDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first and breaks out of this labelled block when
    // findViewById returns null, so after a break id still names the missing view. For example, if
    // only the title is absent, five lookups succeed and id ends as
    // R.id.tv_checklist_item_details_title.
    missingId: {
      id = R.id.btn_checklist_item_cta;
      View btnChecklistItemCta = rootView.findViewById(id);
      if (btnChecklistItemCta == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_btnChecklistItemCta = ViewholderPrimaryButtonBinding.bind(btnChecklistItemCta);

      id = R.id.checklist_divider;
      View checklistDivider = rootView.findViewById(id);
      if (checklistDivider == null) {
        break missingId;
      }

      id = R.id.sv_content;
      // Typed lookups rely on a cast, so a view with this ID but of another class throws
      // ClassCastException instead of reaching the null check.
      ScrollView svContent = (ScrollView) rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      id = R.id.tv_checklist_item_details_description;
      TextView tvChecklistItemDetailsDescription = (TextView) rootView.findViewById(id);
      if (tvChecklistItemDetailsDescription == null) {
        break missingId;
      }

      id = R.id.tv_checklist_item_details_title;
      TextView tvChecklistItemDetailsTitle = (TextView) rootView.findViewById(id);
      if (tvChecklistItemDetailsTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, the type that getRoot
      // declares.
      return new ChecklistItemDetailsFragmentBinding((ConstraintLayout) rootView,
          binding_btnChecklistItemCta, checklistDivider, svContent, binding_toolbar,
          tvChecklistItemDetailsDescription, tvChecklistItemDetailsTitle);
    }
    // This is reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
