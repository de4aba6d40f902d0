/*
 * Binds the adults-and-children passenger selection layout, whose root must be a LinearLayout,
 * into typed fields for its counters, buttons, labels, alert and children list. The static bind
 * method casts the root first, then looks up sixteen child IDs one after another, and the
 * construction step is inside all sixteen null checks. The id variable tracks the current lookup
 * so the final exception can name the missing view. PaxFragmentBinding.bind calls this bind on its
 * included content view, so a missing view here stops that outer binding as well. Callers read the
 * views through the public final fields and getRoot.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 *  pax adults and children layout.
 */
@SuppressWarnings("PMD.ExcessiveMethodLength")
public final class PaxFragmentAdultChildrenBinding implements ViewBinding {

    /**
     * parent layout.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * pax adults add button.
     */
    @NonNull
    public final ImageView adultsAddButton;

    /**
     * pax adults number.
     */
    @NonNull
    public final TextView adultsNum;

    /**
     * pax adults remove button.
     */
    @NonNull
    public final ImageView adultsRemoveButton;

    /**
     * pax adults title.
     */
    @NonNull
    public final TextView adultsTv;

    /**
     * pax adults description.
     */
    @NonNull
    public final TextView adultsTvTip;

    /**
     * pax alert.
     */
    @NonNull
    public final TextView alert;

    /**
     * Children list.
     */
    @NonNull
    public final RecyclerView childRecyclerView;

    /**
     * pax children add button.
     */
    @NonNull
    public final ImageView childrenAddButton;

    /**
     * pax children number.
     */
    @NonNull
    public final TextView childrenNum;

    /**
     * pax children remove button.
     */
    @NonNull
    public final ImageView childrenRemoveButton;

    /**
     * pax children title.
     */
    @NonNull
    public final TextView childrenTitle;

    /**
     * pax children label.
     */
    @NonNull
    public final TextView childrenTv;

    /**
     * pax children description.
     */
    @NonNull
    public final TextView childrenTvTip;

    /**
     * constructor.
     *
     * @param rootView                the rootView.
     * @param rootLayout              the root layout.
     * @param adultsAddButton         adults add button.
     * @param adultsContainer         container.
     * @param adultsNum               number of adults.
     * @param adultsRemoveButton      adults remove button.
     * @param adultsTv                adults title.
     * @param adultsTvTip             adults header.
     * @param alert                   alert text.
     * @param childRecyclerView       children.
     * @param childrenAddButton       children add button.
     * @param childrenContainer       children container.
     * @param childrenNum             children num.
     * @param childrenRemoveButton    remove button.
     * @param childrenTitle           children title.
     * @param childrenTv              child and age.
     * @param childrenTvTip           child and age header.
     * @param divider                 divider.
     */
    private PaxFragmentAdultChildrenBinding(@NonNull final LinearLayout rootView,
                                            @NonNull final LinearLayout rootLayout,
                                            @NonNull final ImageView adultsAddButton,
                                            @NonNull final ConstraintLayout adultsContainer,
                                            @NonNull final TextView adultsNum,
                                            @NonNull final ImageView adultsRemoveButton,
                                            @NonNull final TextView adultsTv,
                                            @NonNull final TextView adultsTvTip,
                                            @NonNull final TextView alert,
                                            @NonNull final RecyclerView childRecyclerView,
                                            @NonNull final ImageView childrenAddButton,
                                            @NonNull final ConstraintLayout childrenContainer,
                                            @NonNull final TextView childrenNum,
                                            @NonNull final ImageView childrenRemoveButton,
                                            @NonNull final TextView childrenTitle,
                                            @NonNull final TextView childrenTv,
                                            @NonNull final TextView childrenTvTip,
                                            @NonNull final View divider) {
        // bind passes the same LinearLayout as both rootView and rootLayout, so the stored root
        // field is always the root view that was bound.
        this.rootLayout = rootView;
        this.adultsAddButton = adultsAddButton;
        this.adultsNum = adultsNum;
        this.adultsRemoveButton = adultsRemoveButton;
        this.adultsTv = adultsTv;
        this.adultsTvTip = adultsTvTip;
        this.alert = alert;
        this.childRecyclerView = childRecyclerView;
        this.childrenAddButton = childrenAddButton;
        this.childrenNum = childrenNum;
        this.childrenRemoveButton = childrenRemoveButton;
        this.childrenTitle = childrenTitle;
        this.childrenTv = childrenTv;
        this.childrenTvTip = childrenTvTip;
    }

    /**
     * binding pax adults and children layout.
     *
     * @param rootView parent rootView.
     * @return binding instance
     */
    @NonNull
    @SuppressWarnings("PMD.SimplifiableIfStatement")
    public static PaxFragmentAdultChildrenBinding bind(@NonNull final View rootView) {
        // The cast comes before any lookup, so a root that is not a LinearLayout fails with a
        // ClassCastException even when every child view exists.
        final LinearLayout rootLayout = ((LinearLayout) rootView);
        // id is reassigned before each lookup, so it always names the view whose null check is
        // about to run. For example, if pax_alert is missing, id stays R.id.pax_alert and the
        // exception message reports that ID.
        int id = R.id.pax_adults_add;
        final ImageView adultsAddButton = rootView.findViewById(R.id.pax_adults_add);
        if (adultsAddButton != null) {
            id = R.id.pax_adults_container;
            // The adults container is a required lookup. If it is missing, binding stops here,
            // even though the adults buttons above were already found.
            final ConstraintLayout adultsContainer = rootView.findViewById(R.id.pax_adults_container);
            if (adultsContainer != null) {
                id = R.id.pax_adults_num;
                final TextView adultsNum = rootView.findViewById(R.id.pax_adults_num);
                if (adultsNum != null) {
                    id = R.id.pax_adults_remove;
                    final ImageView adultRemoveButton = rootView.findViewById(R.id.pax_adults_remove);
                    if (adultRemoveButton != null) {
                        id = R.id.pax_adults_tv;
                        final TextView adultsTv = rootView.findViewById(R.id.pax_adults_tv);
                        if (adultsTv != null) {
                            id = R.id.pax_adults_tv_tip;
                            final TextView adultsTvTip = rootView.findViewById(R.id.pax_adults_tv_tip);
                            if (adultsTvTip != null) {
                                id = R.id.pax_alert;
                                final TextView alert = rootView.findViewById(R.id.pax_alert);
                                if (alert != null) {
                                    id = R.id.pax_child_rv;
                                    // The children list is a RecyclerView. Its items come from
                                    // elsewhere, because this binding only fetches the view.
                                    final RecyclerView childRecyclerView = rootView.findViewById(R.id.pax_child_rv);
                                    if (childRecyclerView != null) {
                                        id = R.id.pax_children_add;
                                        final ImageView childAddButton = rootView.findViewById(R.id.pax_children_add);
                                        if (childAddButton != null) {
                                            id = R.id.pax_children_container;
                                            // The children container must be present for the chain
                                            // to continue, just like the adults container.
                                            final ConstraintLayout childrenContainer = rootView.findViewById(R.id.pax_children_container);
                                            if (childrenContainer != null) {
                                                id = R.id.pax_children_num;
                                                final TextView childrenNum = rootView.findViewById(R.id.pax_children_num);
                                                if (childrenNum != null) {
                                                    id = R.id.pax_children_remove;
                                                    final ImageView childRemoveButton = rootView.findViewById(R.id.pax_children_remove);
                                                    if (childRemoveButton != null) {
                                                        id = R.id.pax_children_title;
                                                        final TextView childrenTitle = rootView.findViewById(R.id.pax_children_title);
                                                        if (childrenTitle != null) {
                                                            id = R.id.pax_children_tv;
                                                            final TextView childrenTv = rootView.findViewById(R.id.pax_children_tv);
                                                            if (childrenTv != null) {
                                                                id = R.id.pax_children_tv_tip;
                                                                final TextView childrenTvTip = rootView.findViewById(R.id.pax_children_tv_tip);
                                                                if (childrenTvTip != null) {
                                                                    id = R.id.pax_divider;
                                                                    // The divider is the sixteenth and last required
                                                                    // lookup. Only when it is found does the method
                                                                    // construct the binding, so a layout lacking any one
                                                                    // of the sixteen IDs never yields an instance.
                                                                    final View dive = rootView.findViewById(R.id.pax_divider);
                                                                    if (dive != null) {
                                                                        // rootLayout is passed twice, as the constructor's
                                                                        // rootView and rootLayout arguments, and the
                                                                        // constructor stores the first one.
                                                                        return new PaxFragmentAdultChildrenBinding(rootLayout,
                                                                                rootLayout,
                                                                                adultsAddButton,
                                                                                adultsContainer,
                                                                                adultsNum,
                                                                                adultRemoveButton,
                                                                                adultsTv,
                                                                                adultsTvTip,
                                                                                alert,
                                                                                childRecyclerView,
                                                                                childAddButton, childrenContainer,
                                                                                childrenNum,
                                                                                childRemoveButton,
                                                                                childrenTitle,
                                                                                childrenTv,
                                                                                childrenTvTip,
                                                                                dive);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any of the sixteen checks fails. getResourceName converts the tracked
        // id into the full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    @SuppressWarnings("PMD.UncommentedEmptyMethod")
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast from its argument.
        return rootLayout;
    }
}
