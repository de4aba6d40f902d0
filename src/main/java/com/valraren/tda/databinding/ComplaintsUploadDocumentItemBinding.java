/*
 * Binds one uploaded document tile: a MaterialCardView holding a delete icon, a loading overlay
 * with a progress bar, a retry container with its text, and name and type texts inside a file type
 * container. bind requires all eight ids and throws naming the first one missing. The instance
 * exposes the card, docName and docType.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.valraren.tda.R;

public final class ComplaintsUploadDocumentItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final TextView docName;

    @NonNull
    public final TextView docType;

    /**
     * Receives every view bind resolved, in lookup order, and assigns the root, docName and
     * docType to fields.
     */
    private ComplaintsUploadDocumentItemBinding(
            @NonNull final MaterialCardView rootView,
            @NonNull final ImageView delete,
            @NonNull final View loadingOverlay,
            @NonNull final ContentLoadingProgressBar progressBar,
            @NonNull final TextView retryText,
            @NonNull final LinearLayout retryContainer,
            @NonNull final TextView docName,
            @NonNull final TextView docType,
            @NonNull final LinearLayout fileTypeContainer
    ) {
        this.rootView = rootView;
        this.docName = docName;
        this.docType = docType;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsUploadDocumentItemBinding bind(@NonNull final View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            // The ids up to complaints_upload_retry_container are the same ones
            // ComplaintsUploadImageItemBinding looks up, so both tile layouts must define them.
            id = R.id.complaints_upload_item_delete;
            ImageView delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }
            id = R.id.complaints_upload_item_loading_overlay;
            // Typed as a plain View, so any kind of view is accepted for the overlay; bind checks
            // only that it is present.
            View loadingOverlay = rootView.findViewById(id);
            if (loadingOverlay == null) {
                break missingId;
            }
            id = R.id.complaints_upload_item_progress_bar;
            ContentLoadingProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.complaints_upload_retry_button;
            TextView retryText = rootView.findViewById(id);
            if (retryText == null) {
                break missingId;
            }
            id = R.id.complaints_upload_retry_container;
            LinearLayout retryContainer = rootView.findViewById(id);
            if (retryContainer == null) {
                break missingId;
            }
            id = R.id.doc_name;
            TextView docName = rootView.findViewById(id);
            if (docName == null) {
                break missingId;
            }
            id = R.id.doc_type;
            TextView docType = rootView.findViewById(id);
            if (docType == null) {
                break missingId;
            }
            // The container is checked last, so a tile missing both doc_type and
            // file_type_container reports doc_type.
            id = R.id.file_type_container;
            LinearLayout fileTypeContainer = rootView.findViewById(id);
            if (fileTypeContainer == null) {
                break missingId;
            }

            // The cast requires the card to be the root passed in; a root of any other view type
            // fails with ClassCastException.
            return new ComplaintsUploadDocumentItemBinding(
                    (MaterialCardView) rootView,
                    delete,
                    loadingOverlay,
                    progressBar,
                    retryText,
                    retryContainer,
                    docName,
                    docType,
                    fileTypeContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
