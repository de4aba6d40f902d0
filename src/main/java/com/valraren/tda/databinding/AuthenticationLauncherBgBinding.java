/*
 * Binds a background made of a trip_dashboard_image ImageView and a trip_dashboard_items_list
 * TuiRecyclerView. inflate adds the layout's views to the given parent and then binds against that
 * parent, so the parent, not a new child, becomes rootView.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;

import java.util.Objects;

/**
 * AuthenticationLauncherBgBinding class.
 */
public final class AuthenticationLauncherBgBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ImageView dashboardImage;

    @NonNull
    public final TuiRecyclerView dashboardItemsList;

    private AuthenticationLauncherBgBinding(@NonNull View view, @NonNull ImageView imageView, @NonNull TuiRecyclerView tuiRecyclerView) {
        this.rootView = view;
        this.dashboardImage = imageView;
        this.dashboardItemsList = tuiRecyclerView;
    }

    /**
     * bind accepts any View as root without casting, so it works both for the parent passed by
     * inflate and for any container that already holds these children.
     */
    @NonNull
    public static AuthenticationLauncherBgBinding bind(@NonNull View view) {
        int i = R.id.trip_dashboard_image;
        ImageView imageView = (ImageView) view.findViewById(R.id.trip_dashboard_image);
        if (imageView != null) {
            i = R.id.trip_dashboard_items_list;
            TuiRecyclerView tuiRecyclerView = (TuiRecyclerView) view.findViewById(R.id.trip_dashboard_items_list);
            if (tuiRecyclerView != null) {
                return new AuthenticationLauncherBgBinding(view, imageView, tuiRecyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AuthenticationLauncherBgBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // A null parent fails here with the message parent, before inflation; the parent is
        // required because the inflated views are attached to it directly.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(R.layout.authentication_launcher_bg, viewGroup);
        return bind(viewGroup);
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
