/*
 * Binds a weather screen laid out in a ConstraintLayout root, with a progress bar, a
 * TuiRecyclerView list, an included toolbar, a TextureVideoView animation and a background
 * ImageView. bind finds each child under the root in order and binds the toolbar's subtree through
 * ToolbarWithTitleBinding.bind. It builds the binding once all lookups succeed, and the first
 * absent view ends it with a NullPointerException naming its ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.TextureVideoView;

public final class WeatherFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextureVideoView weatherAnimation;

  @NonNull
  public final ImageView weatherBackground;

  private WeatherFragmentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ContentLoadingProgressBar baseProgress,
      @NonNull final TuiRecyclerView baseRecyclerList, @NonNull final ToolbarWithTitleBinding toolbar,
      @NonNull final TextureVideoView weatherAnimation, @NonNull final ImageView weatherBackground,
      @NonNull final ConstraintLayout weatherLayout) {
    this.rootView = rootView;
    this.weatherAnimation = weatherAnimation;
    this.weatherBackground = weatherBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherFragmentBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.base_progress;
      final ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.base_recycler_list;
      final TuiRecyclerView baseRecyclerList = rootView.findViewById(id);
      if (baseRecyclerList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is fetched as a plain View because it is handed to
      // ToolbarWithTitleBinding.bind as that binding's root. Its null check comes first, so a
      // missing toolbar is reported here under its own ID.
      final View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      final ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      id = R.id.weather_animation;
      final TextureVideoView weatherAnimation = rootView.findViewById(id);
      if (weatherAnimation == null) {
        break missingId;
      }

      id = R.id.weather_background;
      final ImageView weatherBackground = rootView.findViewById(id);
      if (weatherBackground == null) {
        break missingId;
      }

      // weatherLayout is the root itself cast again, not a separate lookup, so no ID is checked
      // for it and a root that is not a ConstraintLayout fails here with ClassCastException.
      final ConstraintLayout weatherLayout = (ConstraintLayout) rootView;

      return new WeatherFragmentBinding((ConstraintLayout) rootView, baseProgress,
          baseRecyclerList, binding_toolbar, weatherAnimation, weatherBackground, weatherLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
