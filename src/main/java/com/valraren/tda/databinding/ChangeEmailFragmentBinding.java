/*
 * Binds the change-email screen. bind finds a progress bar, the content container, an overlay and
 * a toolbar under a ConstraintLayout root, and hands the content and toolbar subtrees to their own
 * bindings. Only the content binding and the overlay are kept as fields. The progress bar and
 * toolbar must be present for binding to succeed, but they are not exposed.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ChangeEmailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChangeEmailContentBinding changeEmailContent;

  @NonNull
  public final View changeEmailOverlay;

  private ChangeEmailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull ChangeEmailContentBinding changeEmailContent, @NonNull View changeEmailOverlay,
      @NonNull ConstraintLayout root, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.changeEmailContent = changeEmailContent;
    this.changeEmailOverlay = changeEmailOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEmailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block with its ID.
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.change_email_content;
      View changeEmailContent = rootView.findViewById(id);
      if (changeEmailContent == null) {
        break missingId;
      }
      // ChangeEmailContentBinding.bind throws its own NullPointerException for a missing child, so
      // an error raised here may name an inner ID such as change_email_notice rather than one from
      // this layout. It also casts the content view to LinearLayout.
      ChangeEmailContentBinding binding_changeEmailContent =
          ChangeEmailContentBinding.bind(changeEmailContent);

      id = R.id.change_email_overlay;
      View changeEmailOverlay = rootView.findViewById(id);
      if (changeEmailOverlay == null) {
        break missingId;
      }

      // This is the same object as rootView, and it is passed to the constructor a second time as
      // root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new ChangeEmailFragmentBinding((ConstraintLayout) rootView, baseProgress,
          binding_changeEmailContent, changeEmailOverlay, root, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
