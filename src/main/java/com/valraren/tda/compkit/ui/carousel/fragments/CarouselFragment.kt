/*
 * Shows a paged image carousel. Its models, start page, fullscreen flag and list of integers to
 * fade come from saved state first, then from the fragment arguments. onCreate resolves these
 * values. onActivityCreated builds a CarouselAdapter over the models, attaches it to the pager and
 * picks a fullscreen or in-page behavior, which then receives page changes, item clicks, image
 * load results and lifecycle calls. The shared CarouselModule.selectedIndex carries the last
 * selected page between instances and wins over any saved or argument position. When the binding
 * is cleared, the visible page goes into currentPosition so onSaveInstanceState can write it.
 */
package com.valraren.tda.compkit.ui.carousel.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.ui.carousel.adapter.CarouselAdapter
import com.valraren.tda.compkit.ui.carousel.behaviors.CarouselFullScreenBehavior
import com.valraren.tda.compkit.ui.carousel.behaviors.CarouselInPageBehavior
import com.valraren.tda.compkit.ui.carousel.behaviors.ICarouselBehaviour
import com.valraren.tda.compkit.ui.carousel.modules.CarouselModule
import com.valraren.tda.compkit.ui.containers.viewpagers.RecyclerViewPager
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.core.images.listeners.ImageListener
import com.valraren.tda.databinding.CarouselFragmentBinding

class CarouselFragment : Fragment(), ImageListener {

    /**
     * BindingFactory builds the binding from the fragment's view, and the second lambda runs
     * BindingClearAction on the binding when the delegate clears it.
     */
    private val binding by viewBinding<CarouselFragmentBinding>(BindingFactory,
        { BindingClearAction()(it) }
    )

    /**
     * Chooses both the adapter mode and which behavior initBehavior creates, and is written back
     * to saved state so a recreated fragment keeps the same mode.
     */
    private var fullscreen = false
    private lateinit var adapter: CarouselAdapter
    /**
     * Assigned only in initBehavior during onActivityCreated. The lifecycle overrides, onSuccess,
     * onCancel and the click listener use it unchecked, so they depend on that call having run;
     * only onSaveInstanceState checks isInitialized.
     */
    lateinit var carouselBehavior: ICarouselBehaviour
    /**
     * Stays -1 until BindingClearAction stores the visible page, and while set it takes priority
     * over position when state is saved.
     */
    private var currentPosition = -1
    /**
     * onCreate always assigns a non-null value, but readers still go through intOrZero.
     */
    private var position: Int? = null
    private var viewsToFade: ArrayList<Int> = arrayListOf()
    private var models: List<CarouselImageViewModel> = listOf()

    private val descriptionView
        get() = binding.tvDescription
    private val pager
        get() = binding.rvAnimatedRecyclerView
    private val exitButton
        get() = binding.ivExit
    private val positionView
        get() = binding.tvPosition
    private val loadingPlaceholder
        get() = binding.pbLoadingPlaceholder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only inflates here; the binding delegate binds this view later through BindingFactory.
        return inflater.inflate(R.layout.carousel_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precedence is saved state, then arguments, then false, so a recreated fragment keeps its
        // saved mode even if the arguments differ.
        fullscreen =
            when {
                savedInstanceState != null
                        && savedInstanceState.containsKey(CAROUSEL_FULLSCREEN) ->
                    savedInstanceState.getBoolean(CAROUSEL_FULLSCREEN)

                arguments?.containsKey(CAROUSEL_FULLSCREEN) == true ->
                    arguments?.getBoolean(CAROUSEL_FULLSCREEN) ?: false

                else -> false
            }
        // Fullscreen instances and recreated ones keep the module's selectedIndex, so they reopen
        // on the page the other carousel last selected.
        if (!fullscreen && savedInstanceState == null) {
            // only reset on a new non-fullscreen instance
            CarouselModule.reset()
        }
        // Precedence is the module index unless it is -1, then saved POSITION, then argument
        // POSITION, then 0; for example selectedIndex 3 with saved POSITION 1 gives 3.
        position = if (CarouselModule.selectedIndex != -1) {
            CarouselModule.selectedIndex
        } else {
            if (savedInstanceState != null && savedInstanceState.containsKey(POSITION)) {
                savedInstanceState.getInt(POSITION)
            } else {
                if (arguments?.containsKey(POSITION) == true) {
                    (arguments?.getInt(POSITION, 0)).intOrZero()
                } else {
                    0
                }
            }
        }

        // Falls back to an empty list when neither bundle has the key or the stored list is null,
        // which gives the adapter no items.
        models =
            when {
                savedInstanceState != null
                        && savedInstanceState.containsKey(CAROUSEL_MODELS) ->
                    savedInstanceState.getParcelableArrayList<CarouselImageViewModel>(
                        CAROUSEL_MODELS
                    )?.toList() ?: listOf()

                arguments?.containsKey(CAROUSEL_MODELS) == true ->
                    arguments?.getParcelableArrayList<CarouselImageViewModel>(
                        CAROUSEL_MODELS
                    )?.toList() ?: listOf()

                else -> listOf()
            }

        // Each branch copies the bundle's list into a new ArrayList, so later changes to the
        // bundle's list do not reach this field.
        viewsToFade =
            when {
                savedInstanceState != null &&
                        savedInstanceState.containsKey(
                            VIEWS_TO_FADE
                        ) -> {
                    arrayListOf<Int>().apply {
                        addAll(savedInstanceState.getIntegerArrayList(VIEWS_TO_FADE)?.toList() ?: listOf())
                    }
                }
                arguments?.containsKey(VIEWS_TO_FADE) == true -> {
                    arrayListOf<Int>().apply {
                        addAll(arguments?.getIntegerArrayList(VIEWS_TO_FADE)?.toList() ?: listOf())
                    }
                }
                else -> arrayListOf()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FirebaseCrashlytics.getInstance().log("CarouselFragment onActivityCreated isFullscreen: $fullscreen")
        // The adapter is attached inside setupCarousel before setPosition is called on the pager.
        setupCarousel(
            savedInstanceState,
            position.intOrZero()
        )
        pager.setPosition(position.intOrZero())
    }

    private fun setupCarousel(
        savedInstanceState: Bundle?,
        position: Int
    ) {
        // Passing this as the ImageListener routes image load results to onSuccess and onCancel,
        // which forward them to the behavior.
        adapter =
            CarouselAdapter(
                requireContext(),
                fullscreen,
                this,
                interactionListener
            )
        adapter.addAllItems(models)
        pager.adapter = adapter
        pager.setOnPageScrollListener(onPageScrollListener)
        // Must follow the adapter assignment, because both behaviors receive the lateinit adapter
        // and reading it unset throws.
        initBehavior()
        carouselBehavior.onViewCreated(view, savedInstanceState, position)
    }

    private fun initBehavior() {
        carouselBehavior =
            if (fullscreen) {
                CarouselFullScreenBehavior(
                    activity,
                    pager,
                    adapter,
                    descriptionView,
                    positionView,
                    exitButton,
                    loadingPlaceholder
                )
            } else {
                CarouselInPageBehavior(this, pager, adapter, viewsToFade)
            }
    }

    /**
     * Each page change is passed to the behavior first, then stored in
     * CarouselModule.selectedIndex. A later fullscreen or recreated instance opens on that page,
     * while a new in-page instance resets it.
     */
    private val onPageScrollListener = object : RecyclerViewPager.OnPageScrollListener() {
        override fun onPageChanged(
            oldPosition: Int,
            newPosition: Int
        ) {
            super.onPageChanged(oldPosition, newPosition)
            FirebaseCrashlytics.getInstance()
                .log("CarouselFragment onPageChanged old position: $oldPosition new position: $newPosition")
            carouselBehavior.onPageChanged(oldPosition, newPosition)
            CarouselModule.selectedIndex = newPosition
        }

        // Forwards every scroll step with its fractional offset so the behavior can react while
        // the swipe is in progress.
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float
        ) {
            super.onPageScrolled(position, positionOffset)
            FirebaseCrashlytics.getInstance()
                .log("CarouselFragment onPageScrolling position: $position positionOffset: $positionOffset")
            carouselBehavior.onPageScrolled(position, positionOffset)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the page captured when the binding was cleared, else the start position from
        // onCreate; for example, swiping from 0 to 4 and then clearing the view saves 4.
        if (currentPosition != -1) {
            outState.putInt(POSITION, currentPosition)
        }else{
            position?.let { position ->
                outState.putInt(POSITION, position.intOrZero())
            }
        }
        outState.putParcelableArrayList(CAROUSEL_MODELS, ArrayList(models))
        outState.putIntegerArrayList(VIEWS_TO_FADE, viewsToFade)
        outState.putBoolean(CAROUSEL_FULLSCREEN, fullscreen)
        // onSaveInstanceState can run without onActivityCreated having created a behavior, so the
        // lateinit is checked here.
        if (::carouselBehavior.isInitialized) {
            carouselBehavior.onSaveInstanceState(outState)
        }
    }

    override fun onSuccess() {
        carouselBehavior.onSuccess()
    }

    override fun onCancel() {
        carouselBehavior.onCancel()
    }

    /**
     * The clicked position is only logged; the behavior's onCarouselItemClick receives no index.
     */
    private val interactionListener = object : BaseViewHolder.BaseInteractionListener() {
        override fun onPositionClick(position: Int) {
            super.onPositionClick(position)
            FirebaseCrashlytics.getInstance().log("CarouselFragment onCarouselClick position: $position")
            carouselBehavior.onCarouselItemClick()
        }
    }

    override fun onStart() {
        FirebaseCrashlytics.getInstance().log("CarouselFragment onStart()")
        // The behavior is notified before super.onStart, and onPause and onResume below follow the
        // same order.
        carouselBehavior.onStart()
        super.onStart()
    }

    override fun onPause() {
        FirebaseCrashlytics.getInstance().log("CarouselFragment onPause()")
        carouselBehavior.pause()
        super.onPause()
    }

    override fun onResume() {
        FirebaseCrashlytics.getInstance().log("CarouselFragment onResume()")
        carouselBehavior.onResume()
        super.onResume()
    }

    companion object {
        private const val CAROUSEL_FULLSCREEN = "CAROUSEL_FULLSCREEN"
        private const val POSITION = "POSITION"
        private const val CAROUSEL_MODELS = "CAROUSEL_MODELS"
        private const val VIEWS_TO_FADE = "VIEWS_TO_FADE"

        /**
         * The bundle becomes the arguments unchanged; with null, onCreate falls back to not
         * fullscreen, no models and start page 0 unless the module has an index.
         */
        fun newInstance(bundle: Bundle?): CarouselFragment {
            return CarouselFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Writes no POSITION key, so the start page comes from CarouselModule.selectedIndex or
         * defaults to 0.
         */
        fun newInstanceWithModels(
            models: List<CarouselImageViewModel>,
            viewsToFade: ArrayList<Int>,
            isFullscreen: Boolean
        ): CarouselFragment {
            return CarouselFragment().apply {
                val bundle = Bundle().apply {
                    putIntegerArrayList(
                        VIEWS_TO_FADE,
                        viewsToFade
                    )
                    putParcelableArrayList(
                        CAROUSEL_MODELS,
                        ArrayList(models)
                    )
                    putBoolean(
                        CAROUSEL_FULLSCREEN,
                        isFullscreen
                    )
                }
                arguments = bundle
            }
        }
    }

    // Remembers the visible page and detaches the pager when the binding is cleared
    private inner class BindingClearAction : (CarouselFragmentBinding) -> Unit {
        /**
         * Reads the visible page first, while the pager still has its adapter and layout manager,
         * then detaches both and lets the behavior release its view state.
         */
        override fun invoke(it: CarouselFragmentBinding) {
            with(pager) {
                currentPosition = currentlyVisiblePosition
                adapter = null
                layoutManager = null

            }
            carouselBehavior.onDestroyView()
        }
    }

    /**
     * Binds an already inflated view rather than inflating a new one.
     */
    private object BindingFactory : (View) -> CarouselFragmentBinding {
        override fun invoke(it: View) = CarouselFragmentBinding.bind(it)
    }

}
