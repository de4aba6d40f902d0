/*
 * Binds the map results screen, nesting three other bindings. bind finds the loading overlay and
 * the map view, then builds the custom toolbar, no-results and results-info bindings from their
 * container views by calling each class's bind, and finally finds the pins gallery. All parts go
 * to the private constructor and sit in final fields under a CoordinatorLayout root. Because the
 * nested binds run inside this one, a missing id inside the toolbar or the no-results card
 * surfaces as that binding's exception, thrown from this bind.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.valraren.tda.R;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

/**
 * Represents the holiday_search_map_results_fragment.xml.
 */
public final class HolidaySearchMapResultsFragmentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingOverlay;
    /**
     * The Google Maps MapView; this binding only finds and holds it.
     */
    @NonNull
    public final MapView googleMapView;
    /**
     * Built by HolidaySearchMapCustomToolbarBinding.bind, so the view at
     * holiday_search_map_custom_toolbar_container must be a ConstraintLayout with that binding's
     * five children.
     */
    @NonNull
    public final HolidaySearchMapCustomToolbarBinding holidaySearchMapCustomToolbarContainer;
    /**
     * Built by HolidaySearchMapNoResultsBinding.bind, which casts its root to CardView before any
     * lookup.
     */
    @NonNull
    public final HolidaySearchMapNoResultsBinding holidaySearchMapNoResults;
    @NonNull
    public final HolidaySearchMapResultsInfoContainerBinding holidaySearchMapResultsInfo;
    @NonNull
    public final RecyclerView pinsGallery;

    /**
     * contentLoadingOverlay and googleMapView must be present for bind to succeed and are
     * kept. This binding gives access to the MapView.
     */
    private HolidaySearchMapResultsFragmentBinding(
            @NonNull final CoordinatorLayout rootView,
            @NonNull final ContentLoadingProgressWithOverlay contentLoadingOverlay,
            @NonNull final MapView googleMapView,
            @NonNull final HolidaySearchMapCustomToolbarBinding customToolbar,
            @NonNull final HolidaySearchMapNoResultsBinding noResults,
            @NonNull final HolidaySearchMapResultsInfoContainerBinding resultsInfo,
            @NonNull final RecyclerView pinsGallery) {
        this.rootView = rootView;
        this.contentLoadingOverlay = contentLoadingOverlay;
        this.googleMapView = googleMapView;
        this.holidaySearchMapCustomToolbarContainer = customToolbar;
        this.holidaySearchMapNoResults = noResults;
        this.holidaySearchMapResultsInfo = resultsInfo;
        this.pinsGallery = pinsGallery;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidaySearchMapResultsFragmentBinding bind(@NonNull final View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // A break here sends id to the throw. For example, if holiday_search_map_no_results is
        // absent, the overlay and map are found and the toolbar binding is built; id then holds
        // the no-results id, and the results-info and pins lookups never run.
        missingId: {
            id = R.id.content_loading_overlay;
            ContentLoadingProgressWithOverlay contentLoadingOverlay = rootView.findViewById(id);
            if (contentLoadingOverlay == null) {
                break missingId;
            }

            id = R.id.google_map_view;
            MapView googleMapView = rootView.findViewById(id);
            if (googleMapView == null) {
                break missingId;
            }

            id = R.id.holiday_search_map_custom_toolbar_container;
            View customToolbarView = rootView.findViewById(id);
            if (customToolbarView == null) {
                break missingId;
            }
            // Exceptions from this nested bind propagate and skip the remaining lookups. These
            // include its missing-view NullPointerException and a ClassCastException when the root
            // is not a ConstraintLayout.
            HolidaySearchMapCustomToolbarBinding customToolbar = HolidaySearchMapCustomToolbarBinding.bind(customToolbarView);

            id = R.id.holiday_search_map_no_results;
            View noResultsView = rootView.findViewById(id);
            if (noResultsView == null) {
                break missingId;
            }
            // Likewise, a missing child of the no-results card throws from inside its own bind,
            // and the message names that child's id.
            HolidaySearchMapNoResultsBinding noResults = HolidaySearchMapNoResultsBinding.bind(noResultsView);

            id = R.id.holiday_search_map_results_info;
            View resultsInfoView = rootView.findViewById(id);
            if (resultsInfoView == null) {
                break missingId;
            }
            HolidaySearchMapResultsInfoContainerBinding resultsInfo = HolidaySearchMapResultsInfoContainerBinding.bind(resultsInfoView);

            id = R.id.pins_gallery;
            RecyclerView pinsGallery = rootView.findViewById(id);
            if (pinsGallery == null) {
                break missingId;
            }

            // The CoordinatorLayout cast runs only after all six lookups and the three nested
            // binds succeed.
            return new HolidaySearchMapResultsFragmentBinding(
                (CoordinatorLayout) rootView,
                contentLoadingOverlay,
                googleMapView,
                customToolbar,
                noResults,
                resultsInfo,
                pinsGallery
            );
        }
        // Reached only via break; turns the failing id into its resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
