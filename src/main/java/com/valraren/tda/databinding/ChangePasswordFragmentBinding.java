/*
 * Binds the change-password screen. bind requires a progress bar, the content container, an
 * overlay and a toolbar beneath a ConstraintLayout root, and binds the content and toolbar
 * subtrees through their own bindings. Only the content binding is kept as a field, beside the
 * root.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ChangePasswordFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChangePasswordContentBinding changePasswordContent;

  private ChangePasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull ChangePasswordContentBinding changePasswordContent,
      @NonNull ConstraintLayout root, @NonNull View overlay, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.changePasswordContent = changePasswordContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block with its ID.
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.change_password_content;
      View changePasswordContent = rootView.findViewById(id);
      if (changePasswordContent == null) {
        break missingId;
      }

      // The nested bind reports a missing child with its own NullPointerException and casts the
      // content view to LinearLayout, so a failure here may name an ID from the content layout.
      ChangePasswordContentBinding binding_changePasswordContent =
          ChangePasswordContentBinding.bind(changePasswordContent);
      // The cast comes before the overlay and toolbar lookups, so a root that is not a
      // ConstraintLayout fails here even if those views are missing.
      ConstraintLayout root = (ConstraintLayout) rootView;
      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // root is both the first and the fourth argument, because both parameters refer to the same
      // root layout.
      return new ChangePasswordFragmentBinding(root, baseProgress,
          binding_changePasswordContent, root, overlay, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
