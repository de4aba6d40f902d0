/*
 * Binds the empty-chat layout: a ConstraintLayout root with two included layouts, contact-us and
 * offline, each exposed as its own binding. It also holds an engagement Group, an engagement image
 * and text, and the main empty-message image and text. bind looks up and binds the two included
 * containers first, then checks the plain views in order, and the first missing ID ends it with a
 * NullPointerException naming that ID. Both nested bindings are created before the later lookups,
 * so they are built even when binding then fails.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TdaChatMessagesEmptyViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding for the view with ID chat_contact_us_container; its inner views are reached
     * through it.
     */
    @NonNull
    public final ViewholderInfoBannerBinding chatContactUsContainer;

    /**
     * Nested binding for the view with ID chat_offline_container.
     */
    @NonNull
    public final TdaChatOfflineViewholderBinding chatOfflineContainer;

    /**
     * The Group sets the visibility of the views it references, so the engagement image and text
     * can be shown or hidden together through it.
     */
    @NonNull
    public final Group emptyMessageEngagementGroup;

    @NonNull
    public final TextView emptyMessageEngagementText;

    @NonNull
    public final AppCompatImageView emptyMessageImage;

    @NonNull
    public final TextView emptyMessageText;

    private TdaChatMessagesEmptyViewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ViewholderInfoBannerBinding chatContactUsContainer,
        @NonNull TdaChatOfflineViewholderBinding chatOfflineContainer,
        @NonNull Group emptyMessageEngagementGroup,
        @NonNull ImageView emptyMessageEngagementImage,
        @NonNull TextView emptyMessageEngagementText,
        @NonNull AppCompatImageView emptyMessageImage,
        @NonNull TextView emptyMessageText
    ) {
        this.rootView = rootView;
        this.chatContactUsContainer = chatContactUsContainer;
        this.chatOfflineContainer = chatOfflineContainer;
        this.emptyMessageEngagementGroup = emptyMessageEngagementGroup;
        this.emptyMessageEngagementText = emptyMessageEngagementText;
        this.emptyMessageImage = emptyMessageImage;
        this.emptyMessageText = emptyMessageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TdaChatMessagesEmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Only the container's presence is checked before it goes to the nested bind.
            id = R.id.chat_contact_us_container;
            View chatContactUsContainer = rootView.findViewById(id);
            if (chatContactUsContainer == null) {
                break missingId;
            }
            ViewholderInfoBannerBinding binding =
                ViewholderInfoBannerBinding.bind(chatContactUsContainer);

            id = R.id.chat_offline_container;
            View chatOfflineContainer = rootView.findViewById(id);
            if (chatOfflineContainer == null) {
                break missingId;
            }
            // binding1 is the offline binding; the constructor takes binding then binding1,
            // matching chatContactUsContainer then chatOfflineContainer.
            TdaChatOfflineViewholderBinding binding1 =
                TdaChatOfflineViewholderBinding.bind(chatOfflineContainer);
            id = R.id.empty_message_engagement_group;
            Group emptyMessageEngagementGroup = rootView.findViewById(id);
            if (emptyMessageEngagementGroup == null) {
                break missingId;
            }

            // The engagement image is required: bind throws here if it is absent.
            id = R.id.empty_message_engagement_image;
            ImageView emptyMessageEngagementImage = rootView.findViewById(id);
            if (emptyMessageEngagementImage == null) {
                break missingId;
            }

            id = R.id.empty_message_engagement_text;
            TextView emptyMessageEngagementText = rootView.findViewById(id);
            if (emptyMessageEngagementText == null) {
                break missingId;
            }

            id = R.id.empty_message_image;
            AppCompatImageView emptyMessageImage = rootView.findViewById(id);
            if (emptyMessageImage == null) {
                break missingId;
            }

            id = R.id.empty_message_text;
            TextView emptyMessageText = rootView.findViewById(id);
            if (emptyMessageText == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. Swapping binding and binding1
            // would not compile, because their types differ.
            return new TdaChatMessagesEmptyViewBinding((ConstraintLayout) rootView, binding,
                binding1, emptyMessageEngagementGroup,
                emptyMessageEngagementImage, emptyMessageEngagementText, emptyMessageImage,
                emptyMessageText);
        }
        // The name comes from the last ID tried, for example R.id.empty_message_text when every
        // other view was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
