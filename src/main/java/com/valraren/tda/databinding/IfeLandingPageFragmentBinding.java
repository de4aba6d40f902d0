/*
 * Binds a landing screen with a ConstraintLayout root. The screen has two alternative sets of
 * views, a connected state and a not connected state, each with a title and a subtitle. It also
 * holds a bullet list container, a progress bar, and three included layouts: a round image, a
 * toolbar and a call-to-action button. bind resolves every child by ID in a fixed order and wraps
 * each included layout in its own binding. It throws a NullPointerException naming the first ID it
 * cannot find. A successful call returns a binding whose public fields all hold non-null views.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class IfeLandingPageFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bulletPointsContainer;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to every view it
   * references. The connected and not connected groups can therefore switch whole states at once.
   */
  @NonNull
  public final Group connectedGroup;

  @NonNull
  public final TextView connectedSubTitle;

  @NonNull
  public final TextView connectedTitle;

  @NonNull
  public final Group notConnectedGroup;

  @NonNull
  public final TextView notConnectedSubTitle;

  @NonNull
  public final TextView notConnectedTitle;

  /**
   * Wraps the included round image layout rather than a single view, so its inner views are
   * reached through this nested binding.
   */
  @NonNull
  public final RoundImageItemBinding roundImage;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Nested binding for the included button layout found under view_ife_content_cta.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding ctaButton;

  /**
   * Only bind calls this, after checking every view and building each nested binding.
   */
  private IfeLandingPageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bulletPointsContainer, @NonNull Group connectedGroup,
      @NonNull TextView connectedSubTitle, @NonNull TextView connectedTitle,
      @NonNull Group notConnectedGroup, @NonNull TextView notConnectedSubTitle,
      @NonNull TextView notConnectedTitle, @NonNull RoundImageItemBinding roundImage,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ToolbarWithTitleBinding toolbar,
      @NonNull ViewholderPrimaryButtonBinding ctaButton) {
    this.rootView = rootView;
    this.bulletPointsContainer = bulletPointsContainer;
    this.connectedGroup = connectedGroup;
    this.connectedSubTitle = connectedSubTitle;
    this.connectedTitle = connectedTitle;
    this.notConnectedGroup = notConnectedGroup;
    this.notConnectedSubTitle = notConnectedSubTitle;
    this.notConnectedTitle = notConnectedTitle;
    this.roundImage = roundImage;
    this.progressBar = progressBar;
    this.ctaButton = ctaButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IfeLandingPageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any break exits this labeled block with id set to the view that was not found. The code
    // after the block turns that ID into the error.
    missingId: {
      id = R.id.ife_bullet_points_container;
      LinearLayout bulletPointsContainer = rootView.findViewById(id);
      if (bulletPointsContainer == null) {
        break missingId;
      }

      id = R.id.ife_connected;
      Group connectedGroup = rootView.findViewById(id);
      if (connectedGroup == null) {
        break missingId;
      }

      id = R.id.ife_connected_sub_title;
      TextView connectedSubTitle = rootView.findViewById(id);
      if (connectedSubTitle == null) {
        break missingId;
      }

      id = R.id.ife_connected_title;
      TextView connectedTitle = rootView.findViewById(id);
      if (connectedTitle == null) {
        break missingId;
      }

      id = R.id.ife_not_connected;
      Group notConnectedGroup = rootView.findViewById(id);
      if (notConnectedGroup == null) {
        break missingId;
      }

      id = R.id.ife_not_connected_sub_title;
      TextView notConnectedSubTitle = rootView.findViewById(id);
      if (notConnectedSubTitle == null) {
        break missingId;
      }

      id = R.id.ife_not_connected_title;
      TextView notConnectedTitle = rootView.findViewById(id);
      if (notConnectedTitle == null) {
        break missingId;
      }

      id = R.id.ife_round_image;
      View roundImage = rootView.findViewById(id);
      if (roundImage == null) {
        break missingId;
      }
      // The nested bind runs only after the container view is confirmed present, and it resolves
      // the children of that included layout.
      RoundImageItemBinding binding_roundImage = RoundImageItemBinding.bind(roundImage);

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The toolbar is required here as well: a layout without it makes bind throw before the
      // button is looked up.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      id = R.id.view_ife_content_cta;
      View ctaButton = rootView.findViewById(id);
      if (ctaButton == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_ctaButton = ViewholderPrimaryButtonBinding.bind(ctaButton);

      // The cast requires the root passed to bind to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new IfeLandingPageFragmentBinding((ConstraintLayout) rootView, bulletPointsContainer,
          connectedGroup, connectedSubTitle, connectedTitle, notConnectedGroup,
          notConnectedSubTitle, notConnectedTitle, binding_roundImage, progressBar,
          binding_toolbar, binding_ctaButton);
    }
    // For example, if ife_round_image is absent, the message names it and none of the later views
    // are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
