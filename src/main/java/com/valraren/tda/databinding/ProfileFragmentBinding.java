/*
 * Holds direct references to the views of a profile screen whose root is a ConstraintLayout. The
 * static bind method looks up each required child by ID under the given root and stops with an
 * exception at the first one not found. Otherwise it passes the children to the private
 * constructor, and getRoot hands back that same root for the caller to display.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class ProfileFragmentBinding implements ViewBinding {

@NonNull
public final ConstraintLayout rootView;

@NonNull
public final ContentLoadingProgressWithOverlay contentLoadingProgress;

@NonNull
public final EmptyStateView emptyStateView;

@NonNull
public final TuiRecyclerView profileList;

/**
 * Receives the toolbar binding built in bind, but only the root and the three other views are
 * assigned to fields.
 */
private ProfileFragmentBinding(@NonNull ConstraintLayout rootView,
  @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress,
  @NonNull EmptyStateView emptyStateView, @NonNull TuiRecyclerView profileList,
  @NonNull ToolbarWithTitleBinding toolbar) {
this.rootView = rootView;
this.contentLoadingProgress = contentLoadingProgress;
this.emptyStateView = emptyStateView;
this.profileList = profileList;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
return rootView;
}

@NonNull
public static ProfileFragmentBinding bind(@NonNull View rootView) {
// id always holds the ID of the most recent lookup, so a break out of the labeled block leaves it
// naming the view that was missing; for example, if profile_list is absent, the message carries
// that entry's resource name.
int id;
missingId: {
id = R.id.content_loading_progress;
ContentLoadingProgressWithOverlay contentLoadingProgress = rootView.findViewById(id);
if (contentLoadingProgress == null) {
break missingId;
}

id = R.id.empty_state_view;
EmptyStateView emptyStateView = rootView.findViewById(id);
if (emptyStateView == null) {
break missingId;
}

id = R.id.profile_list;
TuiRecyclerView profileList = rootView.findViewById(id);
if (profileList == null) {
break missingId;
}

id = R.id.toolbar;
// The toolbar is looked up as a plain View and then handed to ToolbarWithTitleBinding.bind to
// build a nested binding.
View toolbar = rootView.findViewById(id);
if (toolbar == null) {
break missingId;
}
ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

// The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
return new ProfileFragmentBinding((ConstraintLayout) rootView, contentLoadingProgress,
    emptyStateView, profileList, binding_toolbar);
}
// Reached only through a break; getResourceName turns the numeric ID into its package:type/entry
// name for the message.
String missingId = rootView.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
