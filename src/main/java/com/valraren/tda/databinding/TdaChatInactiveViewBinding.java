/*
 * Binds the inactive-chat layout: a ConstraintLayout root with an image, title and subtitle
 * TextViews, and an included info-banner layout exposed as its own ViewholderInfoBannerBinding.
 * bind checks the included container first and binds it, then finds the image, subtitle and title.
 * The first missing ID is named in a thrown NullPointerException. The nested binding is built
 * before the later lookups, so that work is done even when a later view turns out to be missing.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TdaChatInactiveViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Wraps the view with ID chat_contact_us_container; its children are reached through this
     * nested binding rather than directly.
     */
    @NonNull
    public final ViewholderInfoBannerBinding chatContactUsContainer;

    @NonNull
    public final ImageView chatInactiveImage;

    @NonNull
    public final TextView chatInactiveSubtitle;

    @NonNull
    public final TextView chatInactiveTitle;

    private TdaChatInactiveViewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ViewholderInfoBannerBinding chatContactUsContainer,
        @NonNull ImageView chatInactiveImage,
        @NonNull TextView chatInactiveSubtitle,
        @NonNull TextView chatInactiveTitle
    ) {
        this.rootView = rootView;
        this.chatContactUsContainer = chatContactUsContainer;
        this.chatInactiveImage = chatInactiveImage;
        this.chatInactiveSubtitle = chatInactiveSubtitle;
        this.chatInactiveTitle = chatInactiveTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TdaChatInactiveViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Only the container's presence is checked here; what lies inside it is left to
            // ViewholderInfoBannerBinding.bind.
            id = R.id.chat_contact_us_container;
            View chatContactUsContainer = rootView.findViewById(id);
            if (chatContactUsContainer == null) {
                break missingId;
            }
            ViewholderInfoBannerBinding binding =
                ViewholderInfoBannerBinding.bind(chatContactUsContainer);

            id = R.id.chat_inactive_image;
            ImageView chatInactiveImage = rootView.findViewById(id);
            if (chatInactiveImage == null) {
                break missingId;
            }

            id = R.id.chat_inactive_subtitle;
            TextView chatInactiveSubtitle = rootView.findViewById(id);
            if (chatInactiveSubtitle == null) {
                break missingId;
            }

            id = R.id.chat_inactive_title;
            TextView chatInactiveTitle = rootView.findViewById(id);
            if (chatInactiveTitle == null) {
                break missingId;
            }

            // The local named binding fills the chatContactUsContainer field. The raw container
            // View is not passed to the constructor.
            return new TdaChatInactiveViewBinding((ConstraintLayout) rootView, binding,
                chatInactiveImage, chatInactiveSubtitle, chatInactiveTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
