/*
 * Shows the user's checklists in a RecyclerView, with a toolbar, an empty state and a button to
 * create a checklist. The toolbar and empty-state behaviors are registered in initialize and later
 * looked up by exact class. onViewCreated builds the view models, toolbar, button and list before
 * it starts observing LiveData. The checklist view model pushes lists into the adapter and
 * switches the empty state on or off. A list reload happens whenever onBecomeVisible runs, and a
 * review view model scoped to the activity launches a review on each prompt event.
 */
package com.valraren.tda.components.checklist.fragments.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.system.DependencyLocator
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.ChecklistListener
import com.valraren.tda.components.checklist.adapters.ChecklistsAdapter
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistViewUIModel
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.navigation.ChecklistCreate
import com.valraren.tda.components.checklist.navigation.ChecklistItems
import com.valraren.tda.components.checklist.navigation.ChecklistNavigationHandler
import com.valraren.tda.components.checklist.viewmodels.ChecklistViewModelFactory
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistViewModel
import com.valraren.tda.components.review.modules.NativeReviewModule
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModel
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.databinding.ChecklistFragmentBinding

class ChecklistFragment : BaseMVVMFragment(R.layout.checklist_fragment) {

    /**
     * The destroy callback clears the RecyclerView's adapter, but the adapter object stays in the
     * adapter field, and setupRecyclerView reuses it for the next view.
     */
    private val binding: ChecklistFragmentBinding by viewBinding(
            viewBindingFactory = { ChecklistFragmentBinding.bind(it) },
            onDestroyBindingCallback = { binding.checklistItemsList.adapter = null })

    /**
     * Built lazily from module providers, so the handler is only created on the first checklist
     * click or create-button tap.
     */
    private val navigationHandler: ChecklistNavigationHandler by lazy {
        ChecklistNavigationHandler(
            routeFactory = RouteModule.provideRouteFactory(),
            contextProvider = ContextProviderModule.provideContext(),
            iabBuilder = IabModule.provideIabBuilder(),
            logUtils = DependencyLocator.getLogUtils()
        )
    }
    /**
     * The adapter outlives the view, so a recreated view is given the same adapter instance in
     * setupRecyclerView.
     */
    var adapter: ChecklistsAdapter? = null
    /**
     * Both view models are assigned in initViewModels, and onViewCreated calls it before anything
     * else reads them; reading either one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var checklistViewModel: ChecklistViewModel
    private lateinit var nativeReviewViewModel: NativeReviewViewModel

    /**
     * Navigation to the items screen uses the clicked checklist's id, and then the checklist's
     * isDefault flag is passed to trackDefaultChecklist.
     */
    val listener = object : ChecklistListener() {
        override fun onChecklistClicked(model: ChecklistViewUIModel) {
            navigationHandler.handleAction(action = ChecklistItems(model.checklistId))
            checklistViewModel.trackDefaultChecklist(model.isDefault)
        }
    }

    /**
     * setupToolbar and the empty-state helpers find these behaviors only if these calls have run.
     */
    override fun initialize() {
        behaviorManager.addToolbar()
        behaviorManager.addEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModels()
        setupToolbar()
        setupCreateButton()
        setupRecyclerView()
        observeViewModel()
        observeReviewEvents()
    }

    override fun onBecomeVisible() {
        // Nothing is loaded while bookingId is null. Otherwise the list is reloaded for that
        // booking every time this hook runs.
        checklistViewModel.bookingId?.let { checklistViewModel.loadChecklists(it) }
    }

    fun submitItems(items: List<BaseViewModel>) {
        // Does nothing if the adapter has not been created yet.
        adapter?.updateList(items)
    }

    private fun configureEmptyState() {
        // The behavior is matched by exact class, so a subclass would not be found. It is null
        // unless addEmptyState ran in initialize.
        val emptyStateBehavior = behaviorManager.behaviors()
                .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
        emptyStateBehavior?.let {
            // With no action passed, the empty state has no action; show() is then called to make
            // it visible.
            it.showEmptyState(
                    imageRes = R.drawable.ic_checklist_list_empty,
                    titleRes = R.string.travel_checklist_disclaimer_no_items_description_1,
                    subtitleRes = R.string.travel_checklist_disclaimer_no_items_description_2,
                    action = null
            )
            it.show()
        }
    }

    /**
     * Hides the empty-state behavior if one is registered; observeViewModel calls this when
     * emptyState emits false.
     */
    private fun showEmptyState() {
        val emptyStateBehavior = behaviorManager.behaviors()
                .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
        emptyStateBehavior?.hide()
    }

    private fun setupToolbar() {
        val toolbarBehavior = behaviorManager.behaviors()
                .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        toolbarBehavior?.let {
            it.setTitle(stringProvider.getString(R.string.menu_label_travel_checklist))
            // The back arrow hides the keyboard first and then navigates back.
            it.setNavigation(navigationIcon = R.drawable.ic_arrow_back,
                    navigationClickListener = object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            hideKeyboard()
                            navigateBack()
                        }
                    },
                    contentDescriptionString = stringProvider.getString(R.string.checklist_back))
        }
    }

    private fun setupCreateButton() {
        val createButton = binding.createButton.primaryButton
        Sydalio.setTextValue(createButton,
                stringProvider.getString(R.string.travel_checklist_create_new_checklist))
        createButton.setOnClickListener {
            navigationHandler.handleAction(action = ChecklistCreate)
        }
    }

    private fun setupRecyclerView() {
        with(binding) {
            // Both null checks keep a view that already has an adapter or layout manager from
            // having it replaced. When no adapter exists yet, one is created with the activity and
            // the shared listener.
            if (checklistItemsList.adapter == null) {
                if (adapter == null) {
                    adapter = ChecklistsAdapter(requireActivity(), listener)
                }
                checklistItemsList.adapter = adapter
            }
            if (checklistItemsList.layoutManager == null) {
                checklistItemsList.layoutManager = LinearLayoutManager(context)
            }
        }
    }

    private fun initViewModels() {
        val viewModelFactory = ChecklistViewModelFactory(
            checklistRepository = ChecklistModule.createRepository(),
            bookingProvider = BookingProviderModule.provideBookingProvider(),
            checklistAnalytics = ChecklistModule.createAnalytics())
        // The checklist view model is scoped to this fragment. The review view model is scoped to
        // the activity, so fragments of the same activity share one review instance.
        checklistViewModel = ViewModelProvider(this,
                viewModelFactory)[ChecklistViewModel::class.java]

        val reviewViewModelFactory = NativeReviewModule.createReviewViewModelFactory()
        nativeReviewViewModel = ViewModelProvider(requireActivity(),
            reviewViewModelFactory)[NativeReviewViewModel::class.java]
    }

    private fun observeViewModel() {
        // Null emissions are ignored, and each non-null list replaces the adapter contents through
        // submitItems.
        checklistViewModel.checklists.observe(viewLifecycleOwner, Observer {
            it?.let {
                submitItems(it)
            }
        })

        checklistViewModel.emptyState.observe(viewLifecycleOwner, Observer {
            it?.let {
                // true configures and shows the empty state, false hides it, and null is skipped.
                when(it){
                    true -> {
                        configureEmptyState()
                    }
                    else -> {
                        showEmptyState()
                    }
                }
            }
        })
    }

    private fun observeReviewEvents() {
        // The emitted value is ignored, so every emission triggers launchReview.
        nativeReviewViewModel.promptEvent.observe(viewLifecycleOwner, Observer {
            nativeReviewViewModel.launchReview()
        })
    }

    companion object {
        /**
         * Takes no arguments and sets no arguments bundle.
         */
        fun createFragment(): Fragment {
            return ChecklistFragment()
        }
    }
}
