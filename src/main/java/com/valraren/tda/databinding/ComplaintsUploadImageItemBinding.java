/*
 * Binds one uploaded image tile: a MaterialCardView holding a delete icon, the image, a loading
 * overlay with a progress bar, and a retry container with its text. bind checks six ids in order
 * and throws naming the first one absent. The instance exposes the card and the image.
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

public final class ComplaintsUploadImageItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final ImageView image;

    /**
     * Takes every resolved view in lookup order; rootView and image become fields.
     */
    private ComplaintsUploadImageItemBinding(
            @NonNull final MaterialCardView rootView,
            @NonNull final ImageView delete,
            @NonNull final ImageView image,
            @NonNull final View loadingOverlay,
            @NonNull final ContentLoadingProgressBar progressBar,
            @NonNull final TextView retryText,
            @NonNull final LinearLayout retryContainer
    ) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsUploadImageItemBinding bind(@NonNull final View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            // These lookups share their ids with ComplaintsUploadDocumentItemBinding, apart from
            // complaints_upload_item_image, which only this tile needs.
            id = R.id.complaints_upload_item_delete;
            ImageView delete = rootView.findViewById(id);
            if (delete == null) {
                break missingId;
            }
            id = R.id.complaints_upload_item_image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }
            // The overlay is fetched as a plain View because bind checks only that it is present.
            id = R.id.complaints_upload_item_loading_overlay;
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

            // Reached when all six lookups returned non-null; the cast then still requires a
            // MaterialCardView root.
            return new ComplaintsUploadImageItemBinding(
                    (MaterialCardView) rootView,
                    delete,
                    image,
                    loadingOverlay,
                    progressBar,
                    retryText,
                    retryContainer);
        }
        // Example: a tile with every view except complaints_upload_retry_container passes five
        // checks, id ends as that container's id, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
