/*
 * Binds the map screen's custom toolbar. bind finds five required children under a
 * ConstraintLayout root and passes them to the private constructor, which stores them in final
 * fields. HolidaySearchMapResultsFragmentBinding also builds this as a nested binding, so an id
 * missing here surfaces as an exception from that outer bind.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Represents the holiday_search_map_custom_toolbar.xml.
 */
public final class HolidaySearchMapCustomToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bubbleItemBadge;
    @NonNull
    public final FrameLayout bubbleItemRoot;
    @NonNull
    public final TextView bubbleItemTitle;
    /**
     * The field name differs from its id, holiday_search_map_custom_back_button; search the layout
     * for that id, not for the field name.
     */
    @NonNull
    public final ImageView backButton;

    private HolidaySearchMapCustomToolbarBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final TextView bubbleItemBadge,
        @NonNull final ConstraintLayout bubbleItemContainer,
        @NonNull final FrameLayout bubbleItemRoot,
        @NonNull final TextView bubbleItemTitle,
        @NonNull final ImageView backButton) {
        this.rootView = rootView;
        this.bubbleItemBadge = bubbleItemBadge;
        this.bubbleItemRoot = bubbleItemRoot;
        this.bubbleItemTitle = bubbleItemTitle;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout. When called from the map results fragment binding, it
     * is the view found at holiday_search_map_custom_toolbar_container.
     */
    @NonNull
    public static HolidaySearchMapCustomToolbarBinding bind(@NonNull final View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // A break carries the failing id out to the throw. For example, with bubble_item_root
        // absent, the badge and container are found, id becomes bubble_item_root, and the title
        // and back button are never looked up.
        missingId: {
            id = R.id.bubble_item_badge;
            TextView bubbleItemBadge = rootView.findViewById(id);
            if (bubbleItemBadge == null) {
                break missingId;
            }

            id = R.id.bubble_item_container;
            ConstraintLayout bubbleItemContainer = rootView.findViewById(id);
            if (bubbleItemContainer == null) {
                break missingId;
            }

            id = R.id.bubble_item_root;
            FrameLayout bubbleItemRoot = rootView.findViewById(id);
            if (bubbleItemRoot == null) {
                break missingId;
            }

            id = R.id.bubble_item_title;
            TextView bubbleItemTitle = rootView.findViewById(id);
            if (bubbleItemTitle == null) {
                break missingId;
            }

            id = R.id.holiday_search_map_custom_back_button;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            // Because the cast comes after the five lookups, a wrong root type shows up as a
            // ClassCastException, not as the missing-view message.
            return new HolidaySearchMapCustomToolbarBinding(
                (ConstraintLayout) rootView,
                bubbleItemBadge,
                bubbleItemContainer,
                bubbleItemRoot,
                bubbleItemTitle,
                backButton
            );
        }
        // Converts the failed id into its resource name so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
