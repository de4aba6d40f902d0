/*
 * Binds a document list item: a LinearLayout root with one title TextView. bind needs
 * documents_title to exist; if it does, the root is cast and the binding returned, otherwise a
 * NullPointerException names that id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class DocumentsViewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView documentsTitle;

  private DocumentsViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView documentsTitle) {
    this.rootView = rootView;
    this.documentsTitle = documentsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.documents_title;
      TextView documentsTitle = rootView.findViewById(id);
      if (documentsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the row root is not a LinearLayout.
      return new DocumentsViewItemBinding((LinearLayout) rootView, documentsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
