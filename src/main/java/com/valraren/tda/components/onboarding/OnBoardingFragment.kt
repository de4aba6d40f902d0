/*
 * Shows on-boarding as a full-screen dialog that cannot be cancelled, with its pages in a
 * ViewPager2 and tab indicators. The on-boarding type comes from the arguments set by newInstance,
 * and its config file selects the view model that supplies page models and a loaded event. A true
 * loaded event builds or reuses the pager, and a false one dismisses the dialog. Page buttons
 * report back through OnBoardingListener: continue moves forward one page, and end passes the type
 * to the navigation handler and records completion in the view model. The type and pager position
 * go into the instance state, and the position is restored when the view is created again.
 */
package com.valraren.tda.components.onboarding

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.onboarding.OnBoardingFactory.TypeOfOnBoarding
import com.valraren.tda.components.onboarding.adapters.OnBoardingPagerAdapter
import com.valraren.tda.components.onboarding.adapters.viewmodels.ActionButtonUIModel
import com.valraren.tda.components.onboarding.adapters.viewmodels.OnBoardingPickerPageUIModel
import com.valraren.tda.components.onboarding.adapters.viewmodels.TextImagePageUIModel
import com.valraren.tda.components.onboarding.fragments.TextImageFragment
import com.valraren.tda.components.onboarding.fragments.picker.CountryPickerFragment
import com.valraren.tda.components.onboarding.fragments.picker.LanguagePickerFragment
import com.valraren.tda.components.onboarding.interfaces.OnBoardingListener
import com.valraren.tda.components.onboarding.module.OnBoardingModule
import com.valraren.tda.components.onboarding.navigation.OnBoardingNavigationHandler
import com.valraren.tda.components.onboarding.viewmodel.OnBoardingViewModel
import com.valraren.tda.databinding.OnBoardingFragmentBinding

class OnBoardingFragment : DialogFragment(), OnBoardingListener {

    /**
     * When the binding is torn down, the adapter is detached and dropped, so the next setupPager
     * on a new view builds a fresh adapter instead of reusing one tied to the old view.
     */
    private val bindingDelegate =
        viewBinding(
            viewBindingFactory = OnBoardingBindingFactory,
            onDestroyBindingCallback = {
                it.onBoardingViewPager.adapter = null
                pagerAdapter = null
            }
        )

    private lateinit var onBoardingViewModel: OnBoardingViewModel
    private var pagerAdapter: OnBoardingPagerAdapter? = null
    /**
     * The page to show after setup; it is set from saved state in onViewCreated.
     */
    private var currentPage = 0
    private lateinit var onBoardingType: TypeOfOnBoarding
    /**
     * Built through NavigationHandlerProvider on first access, which only happens on an end
     * action.
     */
    private val navigationHandlerLazy = lazy(NavigationHandlerProvider)
    private val binding: OnBoardingFragmentBinding by bindingDelegate

    private val navigationHandler: OnBoardingNavigationHandler
        get() = navigationHandlerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This has to be set before the dialog is created so the theme applies to it.
        setStyle(STYLE_NO_TITLE, com.valraren.tda.R.style.OnBoardingDialogTheme)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before the dialog gets any content, so this happens
        // here and not after the view is inflated.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.valraren.tda.R.layout.on_boarding_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(ARG_TYPE_OF_ON_BOARDING, onBoardingType)
        // Stores the live pager position, which onViewCreated reads back into currentPage.
        outState.putInt(CURRENT_PAGER_POSITION, binding.onBoardingViewPager.currentItem)
    }

    override fun onStart() {
        super.onStart()
        // Resizes the window each time the fragment starts, once the dialog exists.
        configureWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot close the dialog.
        isCancelable = false
        // Requires the arguments from newInstance, since a missing or differently typed value
        // makes this cast throw.
        onBoardingType = arguments?.getSerializable(
            ARG_TYPE_OF_ON_BOARDING
        ) as TypeOfOnBoarding
        currentPage = savedInstanceState?.getInt(CURRENT_PAGER_POSITION).intOrZero()

        // The order matters: the view model needs the config file from onBoardingType, and both
        // observeCloseEvent and setupPager read the view model.
        initViewModel()
        observeCloseEvent()
        setupPager()
    }

    // Page model types: 0 = text/image, 1 = language picker, 2 = country picker
    private fun getFragments(): List<Fragment> = onBoardingViewModel.getPages().mapNotNull { pageModel ->
        when (pageModel.modelType) {
            // Each type expects its matching model class, and a mismatch throws here. Unknown
            // types map to null and mapNotNull drops them, so models of types 0, 5 and 2 give two
            // pages.
            0 -> TextImageFragment.newInstance(
                pageModel as TextImagePageUIModel
            )

            1 -> LanguagePickerFragment.newInstance(
                pageModel as OnBoardingPickerPageUIModel
            )

            2 -> CountryPickerFragment.newInstance(
                pageModel as OnBoardingPickerPageUIModel
            )

            else -> null
        }
    }

    private val viewPager: ViewPager2
        get() = binding.onBoardingViewPager

    private val tabLayout: TabLayout
        get() = binding.tabLayout

    @SuppressLint("NotifyDataSetChanged")
    private fun setupPager() {
        // These guards let repeated calls, such as one from a true loaded event, reuse the adapter
        // and fragments built for this view.
        if (pagerAdapter == null) {
            pagerAdapter = OnBoardingPagerAdapter(fragment = this)
            pagerAdapter?.setFragments(getFragments())
        }
        if (viewPager.adapter == null) {
            viewPager.adapter = pagerAdapter
        }
        // A new mediator is attached on every call, and TabConfigurator leaves the tabs
        // unlabelled.
        TabLayoutMediator(tabLayout, viewPager, TabConfigurator).attach()
        // Moves to currentPage, which only onViewCreated sets, so a later call returns to the
        // restored position.
        viewPager.setCurrentItem(currentPage)
    }

    private fun configureWindow() {
        dialog?.window?.apply {
            // A full-size window with a transparent background lets the fragment layout, rather
            // than the dialog frame, fill the screen.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun observeCloseEvent() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed, and
        // null values do nothing.
        onBoardingViewModel.getLoadedEvent().observe(
            viewLifecycleOwner,
            object : Observer<Boolean?> {
                override fun onChanged(isLoaded: Boolean?) {
                    if (isLoaded == true) {
                        setupPager()
                    } else if (isLoaded == false) {
                        dismiss()
                    }
                }
            }
        )
    }

    private fun initViewModel() {
        // The view model is scoped to this fragment, so recreation returns the same instance and
        // the factory is only used the first time.
        onBoardingViewModel = ViewModelProvider(
            this,
            OnBoardingModule.createViewModelFactory(onBoardingType.configFile)
        )[OnBoardingViewModel::class.java]
    }

    override fun onActionClicked(actionType: ActionButtonUIModel.ActionType) {
        when (actionType) {
            ActionButtonUIModel.ActionType.CONTINUE_ACTION -> {
                // ViewPager2 clamps the index, so with three pages, continue on index 2 stays on
                // index 2.
                viewPager.setCurrentItem(viewPager.currentItem + 1)
            }

            ActionButtonUIModel.ActionType.END_ACTION -> {
                // The handler runs before the completion and first-run flags are written to the
                // view model.
                navigationHandler.handleAction(
                    onBoardingType = onBoardingType,
                    action = actionType
                )
                onBoardingViewModel.setOnBoardingCompleted(true)
                onBoardingViewModel.setAppFirstRun(false)
            }

            else -> Unit
        }
    }

    override fun onPageSelected(page: Int) {
        // Rebuilds the page fragments from the view model's current pages on every page selection.
        pagerAdapter?.setFragments(getFragments())
    }

    companion object {

        private const val CURRENT_PAGER_POSITION = "currentPage"
        private const val ARG_TYPE_OF_ON_BOARDING = "typeOfOnBoarding"

        fun newInstance(
            type: TypeOfOnBoarding
        ): OnBoardingFragment {
            // The type travels in the arguments so it survives recreation, and onViewCreated reads
            // it back.
            val fragment = OnBoardingFragment()

            fragment.arguments = Bundle().also { bundle ->
                bundle.putSerializable(ARG_TYPE_OF_ON_BOARDING, type)
            }

            return fragment
        }
    }
}
