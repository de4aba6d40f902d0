/*
 * Inflates and binds the navigation activity layout: a CoordinatorLayout root holding a bottom
 * navigation view, a fragment container for navigation and a snackbar anchor. inflate builds the
 * view tree and hands it to bind. bind checks each required id in turn and throws a
 * NullPointerException naming the first absent one. Only the root, the bottom navigation view and
 * the fragment host are kept as fields.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valraren.tda.R;

public final class ActivityNavigationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FragmentContainerView navigationHost;

  private ActivityNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FragmentContainerView navigationHost,
      @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.navigationHost = navigationHost;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the inflated root is not added to any container and
    // no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand keeps the returned root
    // equal to the inflated layout; passing attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // The root itself is taken as coordinatorLayout, so it needs no lookup or null check.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.navigation_host;
      FragmentContainerView navigationHost = rootView.findViewById(id);
      if (navigationHost == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      return new ActivityNavigationBinding((CoordinatorLayout) rootView, bottomNavigationView,
          coordinatorLayout, navigationHost, snackbarPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
