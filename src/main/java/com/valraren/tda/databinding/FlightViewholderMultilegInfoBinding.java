/*
 * Binds the multileg info row, whose root must be a ConstraintLayout, and exposes its icon and
 * title. bind looks up multileg_info_icon, then multileg_title, and throws a NullPointerException
 * naming the first one missing; the field names drop the multileg prefix of those IDs.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FlightViewholderMultilegInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final TextView title;

    private FlightViewholderMultilegInfoBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView multilegInfoIcon,
                                               @NonNull TextView multilegTitle) {
        this.rootLayout = rootView;
        this.infoIcon = multilegInfoIcon;
        this.title = multilegTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Checks the icon before the title, so if both are missing the message names
     * multileg_info_icon. The root is cast only after both lookups succeed.
     */
    @NonNull
    public static FlightViewholderMultilegInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.multileg_info_icon;
            ImageView multilegInfoIcon = rootView.findViewById(id);
            if (multilegInfoIcon != null) {
                id = R.id.multileg_title;
                TextView multilegTitle = rootView.findViewById(id);
                if (multilegTitle != null) {
                    return new FlightViewholderMultilegInfoBinding((ConstraintLayout) rootView,
                                                                  multilegInfoIcon,
                                                                  multilegTitle);
                }
            }
            // Reached only when a lookup returned null, because the success path returns above.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
