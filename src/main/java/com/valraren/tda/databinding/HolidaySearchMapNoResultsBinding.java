/*
 * Binds the map's no-results card. bind treats the root itself as the card, wraps the retry button
 * in its own nested binding, and checks four more children before building the binding through the
 * private constructor. A missing id raises a NullPointerException naming it. The map results
 * fragment binding builds this as a nested binding from the view at holiday_search_map_no_results.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Represents the holiday_search_map_no_results.xml.
 */
public final class HolidaySearchMapNoResultsBinding implements ViewBinding {
    /**
     * card holds the same CardView as rootView, since bind passes the root for both.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView card;
    /**
     * Nested binding created by RetryButtonBinding.bind from the view with id no_results_button.
     */
    @NonNull
    public final RetryButtonBinding retryButton;
    @NonNull
    public final TextView noResultsSubTitle;
    @NonNull
    public final TextView noResultsTitle;

    private HolidaySearchMapNoResultsBinding(
            @NonNull final CardView rootView,
            @NonNull final CardView card,
            @NonNull final RetryButtonBinding retryButton,
            @NonNull final ImageView noResultsImage,
            @NonNull final TextView noResultsSubTitle,
            @NonNull final TextView noResultsTitle,
            @NonNull final ConstraintLayout resultCardContainer) {
        this.rootView = rootView;
        this.card = card;
        this.retryButton = retryButton;
        this.noResultsSubTitle = noResultsSubTitle;
        this.noResultsTitle = noResultsTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidaySearchMapNoResultsBinding bind(@NonNull final View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        missingId: {
            // This cast runs before any lookup and is not guarded by a null check, so a root that
            // is not a CardView throws ClassCastException immediately, even if every child id is
            // present.
            CardView card = (CardView) rootView;

            id = R.id.no_results_button;
            // The id is no_results_button while the field is retryButton; search the layout by the
            // id.
            View retryButtonView = rootView.findViewById(id);
            if (retryButtonView == null) {
                break missingId;
            }
            // An exception from the nested bind propagates and skips the four lookups after it.
            RetryButtonBinding retryButton = RetryButtonBinding.bind(retryButtonView);

            id = R.id.no_results_image;
            ImageView noResultsImage = rootView.findViewById(id);
            if (noResultsImage == null) {
                break missingId;
            }

            id = R.id.no_results_sub_title;
            TextView noResultsSubTitle = rootView.findViewById(id);
            if (noResultsSubTitle == null) {
                break missingId;
            }

            id = R.id.no_results_title;
            TextView noResultsTitle = rootView.findViewById(id);
            if (noResultsTitle == null) {
                break missingId;
            }

            id = R.id.result_card_container;
            ConstraintLayout resultCardContainer = rootView.findViewById(id);
            if (resultCardContainer == null) {
                break missingId;
            }

            // The root is cast again here; the earlier cast has already shown it is a CardView.
            return new HolidaySearchMapNoResultsBinding(
                (CardView) rootView,
                card,
                retryButton,
                noResultsImage,
                noResultsSubTitle,
                noResultsTitle,
                resultCardContainer
            );
        }
        // Reached only via break; turns the failing id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
