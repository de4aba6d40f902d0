/*
 * Passenger-count picker dialog that shows adult and child counts, a list of per-child age
 * entries, an alert line and an error state with retry, while a presenter holds the data and
 * drives the screen through the PaxBaseView callbacks. The lifecycle wires the screen in order:
 * views are set up, the shared children adapter is attached, and only then are data loaded from
 * saved state (or null) and child-age changes observed. Button clicks become presenter calls. Age
 * edits flow the other way, from the adapter through a relay into passengerSelections.
 * Subscriptions and view bindings follow the view's lifetime, while the adapter lives as long as
 * the fragment.
 */
package com.valraren.tda.components.pax.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.extensions.visible
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.pax.model.PaxData
import com.valraren.tda.components.pax.presenter.PaxBasePresenter
import com.valraren.tda.components.pax.presenter.PaxBaseView
import com.valraren.tda.components.pax.utils.adapter.PaxChildrenAdapter
import com.valraren.tda.components.pax.utils.adapter.PaxChildrenItemDecoration
import com.valraren.tda.components.pax.utils.adapter.PaxInternalHolder
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.PaxFragmentBinding

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import io.reactivex.disposables.CompositeDisposable

/**
 * Subclasses supply setupViews and may override setupLabels; T is bound to a presenter for the
 * same view type V that this fragment implements.
 */
abstract class PaxBaseFragment<T : PaxBasePresenter<V>, V: PaxBaseView>: BaseDialogFragment<T, V>(), PaxBaseView {

    /**
     * Cleared, not disposed, when the bound view is destroyed, so it stays usable and collects the
     * relay subscription made for the next view.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Each read builds a new Flowable over the same relay; with DROP, passengers emitted while a
     * subscriber has requested nothing are discarded rather than buffered.
     */
    override val passengerSelections: Flowable<Passenger>
        get() = notifyChangePassenger.toFlowable(BackpressureStrategy.DROP)
    /**
     * A relay never terminates and does not replay, so subscribers to passengerSelections see only
     * changes after they subscribe; it is fed from the adapter's getPassengerChanges in
     * setupChildrenList.
     */
    private val notifyChangePassenger = PublishRelay.create<Passenger>()
    private var childrenAdapter: PaxChildrenAdapter? = null
    /**
     * Passing null makes the presenter load without saved state, as on a first launch; the
     * isViewActive guard ignores taps that arrive when the view is not active.
     */
    private val onRetryClick = { if (isViewActive) presenter.loadPaxData(null) }

    /**
     * Main toolbar
     * */
    val toolbar: Toolbar
        get() = binding.appBarLayout.toolbar.toolbar

    /**
     * Toolbar Title
     * */
    val toolbarTitleView: TextView
        get() = binding.appBarLayout.toolbar.toolbarTitle

    /**
     * Alert text label.
     * */
    val alertView: TextView
        get() = binding.includedContent.alert

    /**
     * Main scroll view
     * */
    val scrollView: NestedScrollView
        get() = binding.scrollView

    /**
     * Progress bar
     * */
    private val progressBar: View
        get() = binding.progressBar

    /**
     * The binding is bound to the view returned by onCreateView. disposables.clear() is tied to its
     * onDestroyed, so it follows the view's lifetime rather than the fragment's.
     */
    private val binding: PaxFragmentBinding by viewBinding(
        { view -> PaxFragmentBinding.bind(view) },
        { disposables.clear() }
    )

    /**
     * Rebuilds the content descriptions of both count views from their string resources whenever
     * the dialog config changes, inside config's scope.
     */
    override fun onDialogConfigChanged(config: AppConfig) {
        super.onDialogConfigChanged(config)
        config.run {
            adultsNumView.buildContentDescription(R.string.pax_picker_adults_num)
            childrenNumView.buildContentDescription(R.string.pax_picker_children_num)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without being attached; the viewBinding delegate binds
        // PaxFragmentBinding to this returned view.
        return inflater.inflate(R.layout.pax_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the presenter's current PaxData under PAX_STATE so onViewCreated can hand it back
        // to loadPaxData after recreation.
        outState.putParcelable(PAX_STATE, presenter.getPaxData())
    }

    /**
     * The adapter must exist before loadPaxData and observeAgeChildrenChanges run, because
     * setChildAgeRange and showChildAgeSelector use childrenAdapter?. and would do nothing if it
     * were still null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLabels()
        setupClickListeners()
        setupViews()
        setupChildrenList()
        // On first creation savedInstanceState is null, so this is loadPaxData(null), the same
        // call the retry action makes.
        presenter.loadPaxData(savedInstanceState?.getParcelable<PaxData>(PAX_STATE))
        presenter.observeAgeChildrenChanges()
    }

    abstract fun setupViews()

    override fun setErrorVisible(value: Boolean) {
        adultsAddButton.isEnabled = value
    }

    override fun setInfoVisible(value: Boolean) {
        adultsRemoveButton.isEnabled = value
    }

    override fun setLoadingVisible(value: Boolean) {
        if (value) childrenTitleView.visible() else childrenTitleView.gone()
    }

    override fun clearErrors() {
        childrenAdapter?.removeLastPassenger()
    }

    /**
     * Marks each visible child row valid or invalid by whether it has an age, and focuses and
     * scrolls to the first row without one. Example with three children whose ages are set, unset,
     * unset: rows become valid, invalid, invalid, and smoothScrollToPosition(1) runs once, because
     * position 1 is not the last. If only position 2 lacked an age, the scroll view would instead
     * scroll down by its own height.
     */
    override fun showLoading() {
        childrenRecyclerView.clearFocus()
        childrenAdapter?.let { adapter ->
            var requested = false
            for (position in 0 until adapter.itemCount) {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // off-screen rows are not marked.
                val holder = childrenRecyclerView.findViewHolderForAdapterPosition(position) as? PaxInternalHolder
                holder?.setValid(adapter.hasAge(position))

                // Only the first child without an age gets focus and is scrolled to
                if (!adapter.hasAge(position) && !requested) {
                    childrenRecyclerView.requestFocus()
                    if (position == (adapter.itemCount - 1)) {
                        scrollView.scrollTo(0, scrollView.height)
                    } else {
                        childrenRecyclerView.smoothScrollToPosition(position)
                    }
                    requested = true
                }
            }
        }
    }

    override fun setAddAdultButtonEnabled(value: Boolean) {
        value.also {
            doneButton.isEnabled = it
            doneButton.isClickable = it
        }
    }

    override fun setRemoveAdultButtonEnabled(value: Boolean) {
        if (value) progressBar.visible() else progressBar.gone()
        if (!value) scrollView.visible() else scrollView.gone()
    }

    override fun setAddChildButtonEnabled(value: Boolean) {
        childrenRemoveButton.isEnabled = value
    }

    override fun setRemoveChildButtonEnabled(value: Boolean) {
        childrenAddButton.isEnabled = value
    }

    /**
     * true replaces the content, progress bar and done button with an error empty state whose
     * action runs onRetryClick; false restores those views and hides the empty state.
     */
    override fun setContinueButtonEnabled(value: Boolean) {
        if(value) {
            scrollView.gone()
            progressBar.gone()
            doneButton.gone()
            doneDivider.gone()

            emptyStateView.bindConfig(
                EmptyStateViewConfig(
                    titleText =  stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionText = stringProvider.getString(R.string.core_error_retry),
                    actionTextClickAction = onRetryClick,
                    null,
                    null
                )
            )
        } else {
            scrollView.visible()
            progressBar.visible()
            doneButton.visible()
            doneDivider.visible()
            emptyStateView.gone()
        }
    }

    /**
     * Passes the presenter's age bounds to the adapter; this does nothing until setupChildrenList
     * has created the adapter.
     */
    override fun setChildAgeRange(minChildAge: Int, maxChildAge: Int) {
        childrenAdapter?.setMinChildAge(minChildAge)
        childrenAdapter?.setMaxChildAge(maxChildAge)
    }

    /**
     * Each call appends one child row to the adapter.
     */
    override fun showChildAgeSelector(child: Passenger) {
        childrenAdapter?.addPassenger(child)
    }

    override fun showToast(toDisplay: String) {
        alertView.apply {
            // Blank text hides the alert, and only non-blank text is passed to Sydalio.setTextValue.
            toggleVisibility(!toDisplay.isBlank())
            setError(toDisplay, null)
            if (!toDisplay.isBlank()) {
                Sydalio.setTextValue(this, toDisplay)
            }
        }
    }

    override fun setAdultsCount(num: Int) {
        Sydalio.setTextValue(childrenNumView, "$num")
    }

    override fun setChildrenCount(num: Int) {
        Sydalio.setTextValue(adultsNumView, "$num")
        adultsRemoveButton.isEnabled = num != 0
    }

    /**
     * Open so subclasses can replace or extend the label texts; it runs first in onViewCreated,
     * before the click listeners and setupViews.
     */
    open fun setupLabels() {
        Sydalio.setTextValue(adultsLabel, stringProvider.getString(R.string.search_panel_adults_title))
        Sydalio.setTextValue(childrenLabel, stringProvider.getString(R.string.search_panel_children_title))
        Sydalio.setTextValue(childrenTitleView, stringProvider.getString(R.string.search_panel_child_age_information))
    }

    /**
     * Throttled listeners map each plus button to true and each minus button to false in the
     * presenter's count changes, so rapid repeated taps are not all forwarded.
     */
    private fun setupClickListeners() {
        adultsAddButton.setThrottledClickListener { presenter.changeAdultCount(true) }
        adultsRemoveButton.setThrottledClickListener { presenter.changeAdultCount(false) }
        childrenAddButton.setThrottledClickListener { presenter.changeChildCount(true) }
        childrenRemoveButton.setThrottledClickListener { presenter.changeChildCount(false) }
    }

    private fun setupChildrenList() {
        childrenRecyclerView.apply {
            // The adapter lives in a fragment field, so it outlives a destroyed view. It is
            // created only once, and wired to the relay again for each new view.
            if(childrenAdapter == null) {
                childrenAdapter = PaxChildrenAdapter().apply {
                    setHasStableIds(true)
                }
            }
            // The previous view's subscription was cleared with disposables when that view was
            // destroyed, so each view has one live link from the adapter to notifyChangePassenger.
            childrenAdapter?.let { disposables.add(it.getPassengerChanges().subscribe(notifyChangePassenger)) }
            // A freshly inflated list has no adapter or layout manager, so the shared adapter and
            // a vertical LinearLayoutManager are attached for each new view.
            if (adapter == null) {
                adapter = childrenAdapter
            }
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(requireContext())
            }
            // The decoration is added on every call, which happens once per inflated RecyclerView.
            addItemDecoration(PaxChildrenItemDecoration(requireContext()))
        }
    }

    /**
     * Adults label
     * */
    val adultsLabel: TextView
        get() = binding.includedContent.adultsTv

    /**
     * Adults info tip
     * */
    val adultsTipView: TextView
        get() = binding.includedContent.adultsTvTip

    /**
     * Add Adult Button
     * */
    val adultsAddButton: ImageView
        get() = binding.includedContent.adultsAddButton

    /**
     * Remove Adult Button
     * */
    val adultsRemoveButton: ImageView
        get() = binding.includedContent.adultsRemoveButton

    /**
     * Shows the adult count as text; its content description is rebuilt in onDialogConfigChanged.
     */
    val adultsNumView: TextView
        get() = binding.includedContent.adultsNum

    /**
     * Children label
     * */
    val childrenLabel: TextView
        get() = binding.includedContent.childrenTv

    /**
     * Children info tip
     * */
    val childrenTipView: TextView
        get() = binding.includedContent.childrenTvTip

    /**
     * Add Children Button
     * */
    val childrenAddButton: ImageView
        get() = binding.includedContent.childrenAddButton

    /**
     * Remove Children Button
     * */
    val childrenRemoveButton: ImageView
        get() = binding.includedContent.childrenRemoveButton

    /**
     * Shows the child count as text; its content description is rebuilt in onDialogConfigChanged.
     */
    val childrenNumView: TextView
        get() = binding.includedContent.childrenNum

    /**
     * Children list view
     * */
    val childrenRecyclerView: RecyclerView
        get() = binding.includedContent.childRecyclerView

    /**
     * Children list view label
     * */
    val childrenTitleView: TextView
        get() = binding.includedContent.childrenTitle

    /**
     * Empty State
     * */
    val emptyStateView: EmptyStateView
        get() = binding.emptyStateView

    /**
     * Done button divider
     * */
    val doneDivider: View
        get() = binding.doneDivider

    /**
     * Confirm button
     * */
    val doneButton: MaterialButton
        get() = binding.doneButton.primaryButton

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated for the presenter's PaxData.
         */
        private const val PAX_STATE = "paxState"
    }
}
