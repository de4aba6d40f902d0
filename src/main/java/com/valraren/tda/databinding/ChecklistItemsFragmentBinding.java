/*
 * Binds an inflated screen root holding a create-item button, a TabLayout and a ViewPager2. bind
 * finds five required children under the root in turn, wrapping the button and toolbar views in
 * their nested bindings, and passes everything to the private constructor. A child that is not
 * found aborts binding with a NullPointerException naming its ID.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valraren.tda.R;

public final class ChecklistItemsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewholderPrimaryButtonBinding btnCreateItem;

  /**
   * The tab strip and the pager are separate fields, and nothing in this class links the two.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 tabsViewPager;

  private ChecklistItemsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewholderPrimaryButtonBinding btnCreateItem, @NonNull View checklistDivider,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 tabsViewPager,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.btnCreateItem = btnCreateItem;
    this.tabLayout = tabLayout;
    this.tabsViewPager = tabsViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistItemsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so a break leaves it on the missing view.
    // For example, a layout without tab_layout fails after the button and divider are found, and
    // the error reports tab_layout.
    missingId: {
      id = R.id.btn_create_item;
      View btnCreateItem = rootView.findViewById(id);
      if (btnCreateItem == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_btnCreateItem = ViewholderPrimaryButtonBinding.bind(btnCreateItem);

      id = R.id.checklist_divider;
      View checklistDivider = rootView.findViewById(id);
      if (checklistDivider == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabs_view_pager;
      ViewPager2 tabsViewPager = (ViewPager2) rootView.findViewById(id);
      if (tabsViewPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding only after its null check has passed.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new ChecklistItemsFragmentBinding((ConstraintLayout) rootView, binding_btnCreateItem,
          checklistDivider, tabLayout, tabsViewPager, binding_toolbar);
    }
    // This is reached only by breaking out of missingId. The resource name of the last ID tried
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
