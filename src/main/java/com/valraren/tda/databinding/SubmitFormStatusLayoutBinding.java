/*
 * Binds a submit-status layout: title, progress text, description, additional info texts, a
 * progress image, a ContentLoadingProgressBar and an included primary button. bind looks up each
 * id under the given root in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. Otherwise it builds the primary button's nested binding and
 * passes everything to the private constructor. The root is kept as a plain View rather than cast
 * to a layout class.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class SubmitFormStatusLayoutBinding implements ViewBinding {
    /**
     * Declared as View and never cast, so bind accepts a root of any View subclass, and getRoot
     * returns it with that same type.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView progressDescription;

    @NonNull
    public final TextView submitAdditionalInfo;

    @NonNull
    public final TextView submitAdditionalInfoDetail;

    @NonNull
    public final ViewholderPrimaryButtonBinding submitContinueButton;

    @NonNull
    public final ImageView submitProgressImage;

    @NonNull
    public final ContentLoadingProgressBar submitProgressLoading;

    @NonNull
    public final TextView submitProgressText;

    @NonNull
    public final TextView submitTitle;

    private SubmitFormStatusLayoutBinding(
            @NonNull final View rootView, @NonNull final TextView progressDescription,
            @NonNull final TextView submitAdditionalInfo,
            @NonNull final TextView submitAdditionalInfoDetail,
            @NonNull final ViewholderPrimaryButtonBinding submitContinueButton,
            @NonNull final ImageView submitProgressImage,
            @NonNull final ContentLoadingProgressBar submitProgressLoading,
            @NonNull final TextView submitProgressText,
            @NonNull final ConstraintLayout submitStatusContainer,
            @NonNull final TextView submitTitle) {
        this.rootView = rootView;
        this.progressDescription = progressDescription;
        this.submitAdditionalInfo = submitAdditionalInfo;
        this.submitAdditionalInfoDetail = submitAdditionalInfoDetail;
        this.submitContinueButton = submitContinueButton;
        this.submitProgressImage = submitProgressImage;
        this.submitProgressLoading = submitProgressLoading;
        this.submitProgressText = submitProgressText;
        this.submitTitle = submitTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Checks run in this order: progress_description, submit_additional_info,
     * submit_additional_info_detail, submit_continue_button, submit_progress_image,
     * submit_progress_loading, submit_progress_text, submit_status_container, submit_title.
     */
    @NonNull
    public static SubmitFormStatusLayoutBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.progress_description;
            TextView progressDescription = rootView.findViewById(id);
            if (progressDescription == null) {
                break missingId;
            }

            id = R.id.submit_additional_info;
            TextView submitAdditionalInfo = rootView.findViewById(id);
            if (submitAdditionalInfo == null) {
                break missingId;
            }

            id = R.id.submit_additional_info_detail;
            TextView submitAdditionalInfoDetail = rootView.findViewById(id);
            if (submitAdditionalInfoDetail == null) {
                break missingId;
            }

            id = R.id.submit_continue_button;
            View submitContinueButton = rootView.findViewById(id);
            if (submitContinueButton == null) {
                break missingId;
            }
            // The nested button binding is built straight after its root is found, so its own
            // checks run before submit_progress_image is looked up.
            ViewholderPrimaryButtonBinding binding_submitContinueButton =
                    ViewholderPrimaryButtonBinding.bind(submitContinueButton);

            id = R.id.submit_progress_image;
            ImageView submitProgressImage = rootView.findViewById(id);
            if (submitProgressImage == null) {
                break missingId;
            }

            id = R.id.submit_progress_loading;
            ContentLoadingProgressBar submitProgressLoading = rootView.findViewById(id);
            if (submitProgressLoading == null) {
                break missingId;
            }

            id = R.id.submit_progress_text;
            TextView submitProgressText = rootView.findViewById(id);
            if (submitProgressText == null) {
                break missingId;
            }

            // Required like the others: if this container is absent, bind throws naming
            // submit_status_container, even though every text view before it was found.
            id = R.id.submit_status_container;
            ConstraintLayout submitStatusContainer = rootView.findViewById(id);
            if (submitStatusContainer == null) {
                break missingId;
            }

            id = R.id.submit_title;
            TextView submitTitle = rootView.findViewById(id);
            if (submitTitle == null) {
                break missingId;
            }

            // rootView is passed without a cast, so this return cannot fail with
            // ClassCastException because of the root's class.
            return new SubmitFormStatusLayoutBinding(rootView, progressDescription,
                    submitAdditionalInfo, submitAdditionalInfoDetail, binding_submitContinueButton,
                    submitProgressImage, submitProgressLoading, submitProgressText,
                    submitStatusContainer, submitTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
