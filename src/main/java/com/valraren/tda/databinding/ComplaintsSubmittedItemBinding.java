/*
 * Binds one row of the submitted complaints list: a LinearLayout holding a creation date text and
 * a status text. bind looks up both ids and, at the first one not found, throws with that id's
 * resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ComplaintsSubmittedItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView createDate;

    @NonNull
    public final TextView status;

    private ComplaintsSubmittedItemBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView createDate,
            @NonNull final TextView status
    ) {
        this.rootView = rootView;
        this.createDate = createDate;
        this.status = status;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsSubmittedItemBinding bind(@NonNull final View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        // The date is checked first, so a row missing both texts reports complaints_create_date.
        missingId: {
            id = R.id.complaints_create_date;
            TextView createDate = rootView.findViewById(id);
            if (createDate == null) {
                break missingId;
            }
            id = R.id.complaints_status;
            TextView status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            // The lookups only search beneath rootView, so this cast is what enforces that the
            // root itself is a LinearLayout.
            return new ComplaintsSubmittedItemBinding(
                    (LinearLayout) rootView,
                    createDate,
                    status);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
