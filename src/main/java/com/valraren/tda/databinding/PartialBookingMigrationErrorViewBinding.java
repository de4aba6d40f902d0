package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

import java.util.Objects;

/**
 * Shows the partial booking migration error.
 */
public final class PartialBookingMigrationErrorViewBinding implements ViewBinding {

    /**
     * The view where to add all the partial bookings' views.
     */
    @NonNull
    public final LinearLayout bookingsContainer;

    /**
     * The call to action button.
     */
    @NonNull
    public final ViewholderPrimaryButtonBinding cta;

    /**
     * Describes the error.
     */
    @NonNull
    public final TextView description;

    /**
     * Shows an error.
     */
    @NonNull
    public final AppCompatImageView image;

    /**
     * Title of the error.
     */
    @NonNull
    public final TextView title;

    /**
     * The tree root.
     */
    @NonNull
    public final View rootView;

    /**
     * The {@link PartialBookingMigrationErrorViewBinding} ctor.
     *
     * @param rootView            the tree root.
     * @param bookingsContainer   the view where to add all the partial bookings' views.
     * @param cta                 the call to action button.
     * @param description         describes the error.
     * @param image               shows an error.
     * @param title               title of the error.
     */
    private PartialBookingMigrationErrorViewBinding(
            @NonNull final View rootView,
            @NonNull final LinearLayout bookingsContainer,
            @NonNull final ViewholderPrimaryButtonBinding cta,
            @NonNull final TextView description,
            @NonNull final AppCompatImageView image,
            @NonNull final TextView title
    ) {
        // rootView is whatever view bind was given. When the binding comes from inflate, it is the
        // parent, not the inflated layout's own top view.
        this.rootView = rootView;
        this.bookingsContainer = bookingsContainer;
        this.cta = cta;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    /**
     * Binds {@link PartialBookingMigrationErrorViewBinding}.
     *
     * @param source the {@link View} to bind.
     * @return an instance of {@link PartialBookingMigrationErrorViewBinding}
     */
    @NonNull
    public static PartialBookingMigrationErrorViewBinding bind(@NonNull final View source) {
        // buttonId tracks every lookup, not only the button. When a view is missing, the thrown
        // exception names the last ID assigned here.
        int buttonId = R.id.migration_error_view_bookings_container;
        final LinearLayout bookingsContainer = source
                .findViewById(R.id.migration_error_view_bookings_container);
        if (bookingsContainer != null) {
            buttonId = R.id.migration_error_view_cta;
            // The CTA is found as a plain View and wrapped by ViewholderPrimaryButtonBinding.bind,
            // whose own lookups run inside that subtree.
            final View cta = source.findViewById(R.id.migration_error_view_cta);
            if (cta != null) {
                final ViewholderPrimaryButtonBinding ctaBinding = ViewholderPrimaryButtonBinding
                        .bind(cta);
                buttonId = R.id.migration_error_view_description;
                final TextView description = source.findViewById(R.id.migration_error_view_description);
                if (description != null) {
                    buttonId = R.id.migration_error_view_image;
                    final AppCompatImageView image = source.findViewById(R.id.migration_error_view_image);
                    if (image != null) {
                        buttonId = R.id.migration_error_view_title;
                        final TextView title = source.findViewById(R.id.migration_error_view_title);
                        if (title != null) {
                            // source is kept as a plain View with no cast, so any root view type
                            // is accepted.
                            return new PartialBookingMigrationErrorViewBinding(
                                    source,
                                    bookingsContainer,
                                    ctaBinding,
                                    description,
                                    image,
                                    title
                            );
                        }
                    }
                }
            }
        }
        // This line is reached only when one of the five lookups returned null. The order of
        // checks decides which ID is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(source.getResources().getResourceName(buttonId)));
    }

    /**
     * Inflate {@link PartialBookingMigrationErrorViewBinding}.
     *
     * @param inflater The LayoutInflater object.
     * @param parent   The parent view group.
     * @return A new instance of the binding.
     */
    @NonNull
    public static PartialBookingMigrationErrorViewBinding inflate(
            @NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent
    ) {
        // A null parent fails here with the message "parent", before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this inflate overload attaches the layout to parent. bind then
        // runs on parent, so the lookups search all of parent and getRoot returns parent.
        inflater.inflate(R.layout.partial_booking_migration_error_view, parent);
        return PartialBookingMigrationErrorViewBinding.bind(parent);
    }

    /**
     * This returns the view passed to bind; after inflate, that view is the parent ViewGroup.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
