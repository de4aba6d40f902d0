/*
 * Binds the views of the country selection screen, whose root must be a ScrollView, into one
 * object with a typed field per child view. The static bind method looks up each required child by
 * ID in a fixed order and stops at the first one that is missing. It wraps the done button in its
 * own ViewholderPrimaryButtonBinding. Only when every lookup succeeds does it call the private
 * constructor. Callers then reach the children through the public final fields and the root
 * through getRoot.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

/**
 * The layout which displays the one app country selection.
 */
@SuppressWarnings("PMD.ExcessiveMethodLength")
public final class OneAppCountrySelectionFragmentBinding implements ViewBinding {

    /**
     * Scroller.
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * The country's name.
     */
    @NonNull
    public final MaterialTextView countryName;

    /**
     * The box with the currently selected country.
     */
    @NonNull
    public final MaterialCardView countrySelectionBox;

    /**
     * The call to action of the country selection box.
     */
    @NonNull
    public final MaterialTextView countrySelectionBoxCta;

    /**
     * The title of the box with the currently selected country.
     */
    @NonNull
    public final MaterialTextView countrySelectionBoxTitle;

    /**
     * The description.
     */
    @NonNull
    public final MaterialTextView description;

    /**
     * The done button.
     */
    @NonNull
    public final ViewholderPrimaryButtonBinding doneButton;

    /**
     * The image.
     */
    @NonNull
    public final AppCompatImageView image;

    /**
     * The title.
     */
    @NonNull
    public final MaterialTextView title;

    /**
     * Constructor.
     * @param rootView the root ScrollView.
     * @param countryName the country name text field.
     * @param countrySelectionBox the box with the currently selected country.
     * @param countrySelectionBoxCta the call to action of the country selection box.
     * @param countrySelectionBoxTitle the title.
     * @param description the description.
     * @param doneButton the done button.
     * @param image the image.
     * @param title the title.
     */
    private OneAppCountrySelectionFragmentBinding(@NonNull final ScrollView rootView,
                                                  @NonNull final MaterialTextView countryName,
                                                  @NonNull final MaterialCardView countrySelectionBox,
                                                  @NonNull final MaterialTextView countrySelectionBoxCta,
                                                  @NonNull final MaterialTextView countrySelectionBoxTitle,
                                                  @NonNull final MaterialTextView description,
                                                  @NonNull final ViewholderPrimaryButtonBinding doneButton,
                                                  @NonNull final AppCompatImageView image,
                                                  @NonNull final MaterialTextView title) {
        // The root ScrollView is kept in scrollView, which is also the value getRoot returns, so
        // the binding holds no separate root field.
        this.scrollView = rootView;
        this.countryName = countryName;
        this.countrySelectionBox = countrySelectionBox;
        this.countrySelectionBoxCta = countrySelectionBoxCta;
        this.countrySelectionBoxTitle = countrySelectionBoxTitle;
        this.description = description;
        this.doneButton = doneButton;
        this.image = image;
        this.title = title;
    }

    /**
     * Creates an instance of this binding.
     * @param rootView the root view
     * @return the OneAppCountrySelectionFragmentBinding
     */
    @NonNull
    public static OneAppCountrySelectionFragmentBinding bind(@NonNull final View rootView) {
        // id always holds the ID of the view being looked up at that moment, so after any failed
        // check it names the missing view for the exception at the end of the method.
        int id = R.id.country_name;
        final MaterialTextView countryName = rootView.findViewById(R.id.country_name);
        // Each lookup sits inside the previous one's null check, so a missing view skips every
        // later lookup and falls through to the throw. For example, if country_selection_box_cta
        // is absent, id is left at R.id.country_selection_box_cta and the title, description,
        // button, image and title lookups never run.
        if (countryName != null) {
            id = R.id.country_selection_box;
            final MaterialCardView countrySelectionBox = rootView.findViewById(
                    R.id.country_selection_box);
            if (countrySelectionBox != null) {
                id = R.id.country_selection_box_cta;
                final MaterialTextView countrySelectionBoxCta = rootView.findViewById(
                        R.id.country_selection_box_cta);
                if (countrySelectionBoxCta != null) {
                    id = R.id.country_selection_box_title;
                    final MaterialTextView countrySelectionBoxTitle = rootView.findViewById(
                            R.id.country_selection_box_title);
                    if (countrySelectionBoxTitle != null) {
                        id = R.id.description;
                        final MaterialTextView description = rootView.findViewById(R.id.description);
                        if (description != null) {
                            id = R.id.done_button;
                            // The done button is found as a plain View and handed to
                            // ViewholderPrimaryButtonBinding.bind before image and title are
                            // looked up, so the nested binding is built in the middle of the
                            // chain.
                            final View doneButton = rootView.findViewById(R.id.done_button);
                            if (doneButton != null) {
                                final ViewholderPrimaryButtonBinding binding =
                                        ViewholderPrimaryButtonBinding.bind(doneButton);
                                id = R.id.image;
                                final AppCompatImageView image = rootView.findViewById(
                                        R.id.image);
                                if (image != null) {
                                    id = R.id.title;
                                    final MaterialTextView title = rootView.findViewById(
                                            R.id.title);
                                    if (title != null) {
                                        // The root is cast to ScrollView only here, after all
                                        // lookups succeed, so a root of any other type still
                                        // passes every lookup and then fails with a
                                        // ClassCastException.
                                        return new OneAppCountrySelectionFragmentBinding(
                                                (ScrollView) rootView, countryName,
                                                countrySelectionBox, countrySelectionBoxCta,
                                                countrySelectionBoxTitle, description,
                                                binding, image, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer in id
        // into the resource's full name, so the message says which required view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView
                .getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    @SuppressWarnings("PMD.UncommentedEmptyMethod")
    public ScrollView getRoot() {
        // Returns the same ScrollView instance that bind cast from its argument.
        return scrollView;
    }
}
