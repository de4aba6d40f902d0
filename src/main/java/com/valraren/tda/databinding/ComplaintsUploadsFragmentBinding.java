/*
 * Holds typed references to the views of a complaints-upload screen whose root is a
 * ConstraintLayout. The static bind method looks up each required child by resource ID in a fixed
 * order, wraps three included layouts in their own binding objects, and passes the results to the
 * private constructor. Callers then reach the views through the public final fields or getRoot. If
 * a required view is absent, bind throws a NullPointerException naming the first missing ID rather
 * than returning a partly filled object.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;

/**
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is assigned once.
 */
public final class ComplaintsUploadsFragmentBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for an included layout, built from the view found under complaints_upload_button, so
   * that layout's own children are reached through this object.
   */
  @NonNull
  public final ComplaintsUploadButtonBinding complaintsUploadButton;

  @NonNull
  public final MaterialTextView complaintsUploadErrorText;

  @NonNull
  public final MaterialTextView complaintsUploadIntro;

  @NonNull
  public final MaterialTextView complaintsUploadMaxFiles;

  @NonNull
  public final ViewholderPrimaryButtonBinding complaintsUploadSubmitButton;

  @NonNull
  public final MaterialTextView complaintsUploadTitle;

  /**
   * A ConstraintLayout Group found under the content-loading group ID; a Group applies visibility
   * changes to all the views it references together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TuiRecyclerView recyclerList;

  @NonNull
  public final View separator;

  /**
   * Several arguments share the MaterialTextView type, so a swapped argument in the call from bind
   * would still compile but would put one text view in another's field; the order here must match
   * bind.
   */
  private ComplaintsUploadsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComplaintsUploadButtonBinding complaintsUploadButton,
      @NonNull MaterialTextView complaintsUploadErrorText,
      @NonNull MaterialTextView complaintsUploadIntro,
      @NonNull MaterialTextView complaintsUploadMaxFiles,
      @NonNull ViewholderPrimaryButtonBinding complaintsUploadSubmitButton,
      @NonNull MaterialTextView complaintsUploadTitle,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar, @NonNull Group group,
      @NonNull View overlay, @NonNull TuiRecyclerView recyclerList, @NonNull View separator,
      @NonNull ScrollView scrollContainer, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.complaintsUploadButton = complaintsUploadButton;
    this.complaintsUploadErrorText = complaintsUploadErrorText;
    this.complaintsUploadIntro = complaintsUploadIntro;
    this.complaintsUploadMaxFiles = complaintsUploadMaxFiles;
    this.complaintsUploadSubmitButton = complaintsUploadSubmitButton;
    this.complaintsUploadTitle = complaintsUploadTitle;
    this.group = group;
    this.recyclerList = recyclerList;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before calling findViewById, so when a check fails and control leaves the
   * block, id holds the ID that was not found. Example: if the intro text view is absent, the
   * error-text lookup has already succeeded, id is R.id.complaints_upload_intro at the break, and
   * the exception names that resource. A view of the wrong type fails at its cast with
   * ClassCastException instead.
   */
  @NonNull
  public static ComplaintsUploadsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and lands on the throw below.
    missingId: {
      id = R.id.complaints_upload_button;
      View complaintsUploadButton = rootView.findViewById(id);
      // For the included layouts the check is inverted: a null view makes the if false, execution
      // falls past the end of the block, and the throw reports this ID just as a break would.
      if (complaintsUploadButton != null) {
        // The nested binding's own bind may throw for a view missing inside the included layout,
        // before any later ID here is checked.
        ComplaintsUploadButtonBinding binding_complaintsUploadButton = ComplaintsUploadButtonBinding.bind(complaintsUploadButton);
        id = R.id.complaints_upload_error_text;
        MaterialTextView complaintsUploadErrorText = (MaterialTextView) rootView.findViewById(id);
        if (complaintsUploadErrorText == null) {
          break missingId;
        }

        id = R.id.complaints_upload_intro;
        MaterialTextView complaintsUploadIntro = (MaterialTextView) rootView.findViewById(id);
        if (complaintsUploadIntro == null) {
          break missingId;
        }

        id = R.id.complaints_upload_max_files;
        MaterialTextView complaintsUploadMaxFiles = (MaterialTextView) rootView.findViewById(id);
        if (complaintsUploadMaxFiles == null) {
          break missingId;
        }

        id = R.id.complaints_upload_submit_button;
        View complaintsUploadSubmitButton = rootView.findViewById(id);
        if (complaintsUploadSubmitButton != null) {
          ViewholderPrimaryButtonBinding binding_complaintsUploadSubmitButton = ViewholderPrimaryButtonBinding.bind(complaintsUploadSubmitButton);
          id = R.id.complaints_upload_title;
          MaterialTextView complaintsUploadTitle = (MaterialTextView) rootView.findViewById(id);
          if (complaintsUploadTitle == null) {
            break missingId;
          }

          id = R.id.complaints_uploads_content_loading;
          ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) rootView.findViewById(id);
          if (contentLoadingProgressBar == null) {
            break missingId;
          }

          id = R.id.complaints_uploads_content_loading_group;
          Group group = (Group) rootView.findViewById(id);
          if (group == null) {
            break missingId;
          }

          id = R.id.complaints_uploads_content_loading_overlay;
          View overlay = rootView.findViewById(id);
          if (overlay == null) {
            break missingId;
          }

          id = R.id.complaints_uploads_recycler_list;
          TuiRecyclerView recyclerList = (TuiRecyclerView) rootView.findViewById(id);
          if (recyclerList == null) {
            break missingId;
          }

          id = R.id.complaints_uploads_separator;
          View separator = rootView.findViewById(id);
          if (separator == null) {
            break missingId;
          }

          id = R.id.scroll_container;
          ScrollView scrollContainer = (ScrollView) rootView.findViewById(id);
          if (scrollContainer == null) {
            break missingId;
          }

          // The toolbar is looked up last, so a missing toolbar is only reported when every
          // earlier view was found.
          id = R.id.toolbar;
          View toolbar = rootView.findViewById(id);
          if (toolbar == null) {
            break missingId;
          }
          ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

          // This cast fails with ClassCastException if the layout's top view is not a
          // ConstraintLayout.
          return new ComplaintsUploadsFragmentBinding((ConstraintLayout) rootView,
              binding_complaintsUploadButton, complaintsUploadErrorText, complaintsUploadIntro,
              complaintsUploadMaxFiles, binding_complaintsUploadSubmitButton,
              complaintsUploadTitle, contentLoadingProgressBar, group, overlay,
              recyclerList, separator, scrollContainer, binding_toolbar);
        }
      }
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
