/*
 * Holds a MaterialCardView as the root of a summary item and returns it from getRoot. The private
 * constructor also receives icon, title, chevron, description and spacer views, but only the root
 * is stored on the instance.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ComplaintsSummaryItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    private ComplaintsSummaryItemBinding(
            @NonNull final MaterialCardView rootView,
            @NonNull final AppCompatImageView icon,
            @NonNull final TextView title,
            @NonNull final AppCompatImageView chevron,
            @NonNull final TextView description,
            @NonNull final View spacer
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

}
