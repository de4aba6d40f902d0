/*
 * Looks up the views of a chat offline row inside a ConstraintLayout root and holds them as public
 * fields, nesting a ViewholderTertiaryButtonBinding for the button subtree. bind checks each
 * required child in a fixed order and returns a binding only when all four are found; otherwise it
 * throws an exception naming the first missing one. getRoot returns the root passed to bind, cast
 * to ConstraintLayout.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TdaChatOfflineViewholderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView offlineMessage;

    @NonNull
    public final TextView offlineSmsMessage;

    @NonNull
    public final TextView offlineTitle;

    @NonNull
    public final ViewholderTertiaryButtonBinding tertiaryButton;

    private TdaChatOfflineViewholderBinding(@NonNull ConstraintLayout rootLayout,
                                            @NonNull TextView offlineMessage,
                                            @NonNull TextView offlineSmsMessage,
                                            @NonNull TextView offlineTitle,
                                            @NonNull ViewholderTertiaryButtonBinding tertiaryButton) {
        this.rootLayout = rootLayout;
        this.offlineMessage = offlineMessage;
        this.offlineSmsMessage = offlineSmsMessage;
        this.offlineTitle = offlineTitle;
        this.tertiaryButton = tertiaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TdaChatOfflineViewholderBinding bind(@NonNull View rootView) {

        // id is reassigned before every lookup, so when a lookup returns null and control falls
        // out of the nested ifs, id holds the ID of the first missing view. For example, if
        // offline_title is absent, id equals R.id.offline_title even though the two earlier
        // lookups succeeded.
        int id;
        id = R.id.offline_message;
        final TextView offlineMessage = rootView.findViewById(R.id.offline_message);
        if (offlineMessage != null) {
            id = R.id.offline_sms_message;
            final TextView offlineSmsMessage = rootView.findViewById(R.id.offline_sms_message);
            if (offlineSmsMessage != null) {
                id = R.id.offline_title;
                final TextView offlineTitle = rootView.findViewById(R.id.offline_title);
                if (offlineTitle != null) {
                    id = R.id.tertiary_button;
                    // Kept as a plain View and handed to ViewholderTertiaryButtonBinding.bind,
                    // which binds that subtree in turn.
                    final View tertiaryButton = rootView.findViewById(R.id.tertiary_button);
                    if (tertiaryButton != null) {

                        // The cast throws ClassCastException if rootView is not a
                        // ConstraintLayout, and it runs only after all four children were found.
                        return new TdaChatOfflineViewholderBinding((ConstraintLayout) rootView,
                                offlineMessage,
                                offlineSmsMessage,
                                offlineTitle,
                                ViewholderTertiaryButtonBinding.bind(tertiaryButton));
                    }
                }
            }
        }

        // getResourceName turns the numeric ID of the missing view into its full
        // package:type/entry name for the message. An ID that is absent from the resources would
        // make it throw Resources.NotFoundException instead.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
