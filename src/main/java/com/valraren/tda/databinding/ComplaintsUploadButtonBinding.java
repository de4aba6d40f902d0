/*
 * Binds an upload button whose root is itself the MaterialCardView acting as the button, and
 * exposes the card, its icon and its title. bind finds the title and the icon by id and reuses the
 * root as the button. As a result, rootView and button refer to the same object.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

public final class ComplaintsUploadButtonBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView button;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView title;

    /**
     * The arguments run root, title, button, icon, which is not the order of the fields.
     */
    private ComplaintsUploadButtonBinding(
            @NonNull final MaterialCardView rootView,
            @NonNull final MaterialTextView title,
            @NonNull final MaterialCardView complaintsUploadButton,
            @NonNull final AppCompatImageView icon
    ) {
        this.rootView = rootView;
        this.button = complaintsUploadButton;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsUploadButtonBinding bind(@NonNull final View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            id = R.id.complaints_upload_button_title;
            MaterialTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The button needs no lookup because the cast makes the root serve as it; that cast
            // throws ClassCastException for a non-card root before the icon is even checked.
            MaterialCardView complaintsUploadButton = (MaterialCardView) rootView;
            id = R.id.complaints_upload_icon;
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            return new ComplaintsUploadButtonBinding(
                    (MaterialCardView) rootView,
                    title,
                    complaintsUploadButton,
                    icon);
        }
        // Example: with the title present and the icon missing, id is R.id.complaints_upload_icon
        // and the exception names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
