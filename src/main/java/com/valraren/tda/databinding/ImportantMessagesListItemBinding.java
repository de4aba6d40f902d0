/*
 * Binds one row of a messages list with a ConstraintLayout root: a date text, an icon, and a
 * message text. inflate builds the row from its layout resource, optionally adds it to a parent,
 * and then calls bind. bind looks up the three children by ID and throws, naming the first one
 * that is missing.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ImportantMessagesListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under important_message_date. The field drops the important prefix, as
   * messageIcon and messageText also do.
   */
  @NonNull
  public final AppCompatTextView messageDate;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final AppCompatTextView messageText;

  private ImportantMessagesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView importantMessageDate,
      @NonNull AppCompatImageView importantMessageIcon,
      @NonNull AppCompatTextView importantMessageText) {
    this.rootView = rootView;
    this.messageDate = importantMessageDate;
    this.messageIcon = importantMessageIcon;
    this.messageText = importantMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A RecyclerView adapter would typically pass false for attachToParent, because RecyclerView
   * adds item views itself.
   */
  @NonNull
  public static ImportantMessagesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the row's own root rather than the
    // parent. bind needs that root to find the row's children and to cast it to ConstraintLayout.
    // Passing parent still lets the row's layout parameters be resolved against it.
    View root = inflater.inflate(R.layout.important_messages_list_item, parent, false);
    // Attaching here, after inflation, keeps root pointing at the row itself whichever value
    // attachToParent has.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the freshly inflated root means a layout that lacks a required ID fails right away
    // with a NullPointerException.
    return bind(root);
  }

  @NonNull
  public static ImportantMessagesListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.important_message_date;
      AppCompatTextView importantMessageDate = rootView.findViewById(id);
      if (importantMessageDate == null) {
        break missingId;
      }

      id = R.id.important_message_icon;
      AppCompatImageView importantMessageIcon = rootView.findViewById(id);
      if (importantMessageIcon == null) {
        break missingId;
      }

      id = R.id.important_message_text;
      AppCompatTextView importantMessageText = rootView.findViewById(id);
      if (importantMessageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ImportantMessagesListItemBinding((ConstraintLayout) rootView, importantMessageDate,
          importantMessageIcon, importantMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
