/*
 * Runs an in-page image carousel that advances pages on a main-thread timer and, on tap, opens the
 * full-screen carousel activity with a shared-element transition. The host fragment drives it
 * through the ICarouselBehaviour callbacks: pause stops the timer, and onResume and every page
 * change post the next delayed step, so auto scroll keeps itself going through onPageChanged. The
 * autoScrollEnabled flag is shared by all these paths; a touch or a click clears it, and it
 * survives view recreation through the saved Bundle. onStart installs an exit shared-element
 * callback that hides the viewsToFade during the transition and fades them back in, and
 * onDestroyView removes it. onStart and onResume also move the pager to
 * CarouselModule.selectedIndex when it is set and differs from the visible page.
 */
package com.valraren.tda.compkit.ui.carousel.behaviors

import android.animation.Animator
import android.app.SharedElementCallback
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orZero
import com.valraren.tda.compkit.ui.carousel.activities.CarouselActivity
import com.valraren.tda.compkit.ui.carousel.adapter.CarouselAdapter
import com.valraren.tda.compkit.ui.carousel.modules.CarouselModule
import com.valraren.tda.compkit.ui.containers.lists.layoutmanagers.CarouselLinearLayoutManager
import com.valraren.tda.compkit.ui.containers.viewpagers.CarouselRecyclerViewPager
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.utils.animation.FadeDirection
import k.k.d.animation.fadeViews

/**
 * viewsToFade holds view ids that are looked up in the fragment's activity; wherever they are
 * resolved, ids with no matching view are skipped.
 */
internal class CarouselInPageBehavior(
    private val fragment: Fragment,
    private val carouselRecyclerViewPager: CarouselRecyclerViewPager,
    private val adapter: CarouselAdapter,
    private val viewsToFade: ArrayList<Int>
) : ICarouselBehaviour {
    /**
     * Once cleared by a touch or a carousel click it stays false, and it is saved under
     * AUTO_SCROLL so a recreated view keeps auto scroll off.
     */
    private var autoScrollEnabled = true
    /**
     * Read from resources on the first startAnimation call.
     */
    private val delayMillisLazy =
        lazy { fragment.resources.getInteger(R.integer.animated_view_pager_delay_millis).orZero() }
    private val delayMillis by delayMillisLazy
    /**
     * Built at construction, so the fragment must already have a context. It is handed to the
     * pager in onViewCreated, and its smoothScrollSpeed switches to 60 for the jump back to page 0
     * and back to 100 once page 0 is reached.
     */
    private val layoutManager: CarouselLinearLayoutManager = CarouselLinearLayoutManager(
        fragment.requireContext(), fragment.resources.configuration.layoutDirection, false
    )
    private var handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Keeping a single runnable instance lets removeCallbacks in stopAutoScrolling cancel exactly
     * the pending auto-scroll posts.
     */
    private val autoScrollRunnable = Runnable { scrollToNextPage() }
    private val transitionNameLazy =
        lazy { fragment.getString(R.string.carousel_shared_element_transition) }
    private val transitionName by transitionNameLazy
    /**
     * Set as the activity's exit shared-element callback in onStart. It hides the viewsToFade when
     * the transition starts and fades them in when it ends.
     */
    private val sharedElementCallback = object : SharedElementCallback() {
        override fun onSharedElementEnd(
            sharedElementNames: MutableList<String>?,
            sharedElements: MutableList<View>?,
            sharedElementSnapshots: MutableList<View>?
        ) {
            super.onSharedElementEnd(
                sharedElementNames,
                sharedElements,
                sharedElementSnapshots
            )
            FirebaseCrashlytics.getInstance()
                .log("CarouselInPageBehavior Ending shared element transition. Shared element names: $sharedElementNames")
            // Only views currently found in the activity are faded in.
            val views = ArrayList<View>()
            viewsToFade.forEach { id ->
                fragment.activity?.findViewById<View>(id)
                    ?.let { view -> views.add(view) }
            }
            fadeViews(
                FadeDirection.IN,
                views,
                animationInterpolator = DecelerateInterpolator()
            )
        }

        override fun onSharedElementStart(
            sharedElementNames: MutableList<String>?,
            sharedElements: MutableList<View>?,
            sharedElementSnapshots: MutableList<View>?
        ) {
            super.onSharedElementStart(
                sharedElementNames,
                sharedElements,
                sharedElementSnapshots
            )
            FirebaseCrashlytics.getInstance()
                .log("CarouselInPageBehavior Starting shared element transition. Shared element names: $sharedElementNames")
            // Setting alpha to 0 at once keeps these views hidden while the shared element moves,
            // and onSharedElementEnd brings them back.
            fragment.activity?.let {
                viewsToFade.forEach { id ->
                    it.findViewById<View>(id)?.alpha = 0f
                }

            }
        }
    }

    override fun onSuccess() {}

    override fun onCancel() {}

    override fun onCarouselItemClick() {
        // A tap on a carousel with zero or one item does nothing.
        if (adapter.itemCount <= 1) {
            return
        }
        // Auto scroll is switched off for good, so coming back to this page does not restart the
        // timer in onResume.
        autoScrollEnabled = false
        val intent = Intent(fragment.activity, CarouselActivity::class.java)
            .apply {
                // The full-screen activity receives the visible position and only the image view
                // models from the adapter; items of other types are filtered out.
                putExtra("POSITION", carouselRecyclerViewPager.getCurrentlyVisiblePosition())
                putExtra("CAROUSEL_FULLSCREEN", true)
                putParcelableArrayListExtra(
                    "CAROUSEL_MODELS",
                    ArrayList(adapter.items.filterIsInstance<CarouselImageViewModel>())
                )
            }

        FirebaseCrashlytics.getInstance()
            .log("CarouselInPageBehavior onCarouselItemClick() PRE ActivityOptionsCompat.makeSceneTransitionAnimation")
        // The pager's first child is used as the shared element, paired with the transition name
        // read from resources.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            fragment.requireActivity(),
            carouselRecyclerViewPager.getChildAt(0),
            transitionName
        )
        FirebaseCrashlytics.getInstance()
            .log("CarouselInPageBehavior onCarouselItemClick() POST ActivityOptionsCompat.makeSceneTransitionAnimation")

        // With no views to fade, the activity starts immediately.
        if (viewsToFade.isEmpty()) {
            FirebaseCrashlytics.getInstance()
                .log("CarouselInPageBehavior onCarouselItemClick() viewsToFade.isEmpty() fragment.activity?.startActivity(intent, options.toBundle())")
            fragment.activity?.startActivity(intent, options.toBundle())
        } else {
            val views = ArrayList<View>()
            viewsToFade.forEach { id ->
                fragment.activity?.findViewById<View>(id)
                    ?.let { view -> views.add(view) }
            }
            // The carousel activity is started once the surrounding views have faded out
            fadeViews(FadeDirection.OUT, views, object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    FirebaseCrashlytics.getInstance()
                        .log("CarouselInPageBehavior onCarouselItemClick() onAnimationEnd fragment.activity?.startActivity(intent, options.toBundle())")
                    fragment.activity?.startActivity(intent, options.toBundle())
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}
            })
        }
    }

    override fun pause() {
        stopAutoScrolling()
    }

    /**
     * Reposts the auto-scroll step if auto scroll is still enabled, then jumps to
     * CarouselModule.selectedIndex when it is not -1 and differs from the visible page.
     */
    override fun onResume() {
        autoScroll()
        CarouselModule.selectedIndex.let {
            if (it != -1 && it != carouselRecyclerViewPager.getCurrentlyVisiblePosition()) {
                carouselRecyclerViewPager.setPosition(it)
            }
        }
    }

    override fun onPageChanged(oldPosition: Int, newPosition: Int) {
        // After the fast return to page 0 at speed 60, the normal speed of 100 is restored. Each
        // page change then posts the next delayed auto-scroll step.
        if (newPosition == 0) layoutManager.smoothScrollSpeed = 100f
        autoScroll()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float) {
        FirebaseCrashlytics.getInstance()
            .log("CarouselInPageBehavior onPageScrolling() fragment.activity?.startPostponedEnterTransition()")
        // Releases the enter transition postponed in onStart, so the transition runs once the
        // pager has started moving to the selected page.
        fragment.activity?.startPostponedEnterTransition()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?, position: Int) {
        // The saved flag is applied only when a Bundle exists; otherwise the initial true stays.
        savedInstanceState?.getBoolean(AUTO_SCROLL)?.let {
            autoScrollEnabled = it
        }
        carouselRecyclerViewPager.apply {
            setLayoutManager(layoutManager)
            // Any user touch stops the automatic scrolling for good
            setTouchListener {
                stopAutoScrolling()
                autoScrollEnabled = false
            }
        }
    }

    /**
     * Clears the callback installed in onStart so the activity no longer refers to this behaviour
     * after the view is gone.
     */
    override fun onDestroyView() {
        fragment.activity?.setExitSharedElementCallback(null as SharedElementCallback?)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(AUTO_SCROLL, autoScrollEnabled)
    }

    override fun onStart() {
        super.onStart()
        fragment.activity?.setExitSharedElementCallback(sharedElementCallback)
        // Restore the views hidden for the shared element transition
        Handler(Looper.getMainLooper()).postDelayed({
            fragment.activity?.let {
                viewsToFade.forEach { id ->
                    it.findViewById<View>(id)?.alpha = 1f
                }
            }
        }, 300)
        CarouselModule.selectedIndex.let {
            if (it != -1 && it != carouselRecyclerViewPager.getCurrentlyVisiblePosition()) {
                FirebaseCrashlytics.getInstance()
                    .log("CarouselInPageBehavior onStart() fragment.activity?.postponeEnterTransition()")
                // The enter transition waits until the pager scrolls to the new position, which
                // triggers startPostponedEnterTransition in onPageScrolled.
                fragment.activity?.postponeEnterTransition()
                carouselRecyclerViewPager.setPosition(it)
            }
        }
    }

    private fun autoScroll() {
        // Nothing is posted for an empty adapter or once auto scroll is disabled.
        if (!adapter.isEmpty() && autoScrollEnabled) {
            FirebaseCrashlytics.getInstance()
                .log("CarouselInPageBehavior autoScroll() startAnimation()")
            startAnimation()
        }
    }

    private fun scrollToNextPage() {
        val position = carouselRecyclerViewPager.getCurrentlyVisiblePosition()
        // Example: with 4 items the last index is 3, so positions 0 to 2 scroll to the next page
        // and position 3 scrolls back to 0.
        if (position < carouselRecyclerViewPager.getWrappedAdapter()?.itemCount?.minus(1).orZero()) {
            carouselRecyclerViewPager.smoothScrollToPosition(position + 1)
        } else {
            // Scroll back to the first page faster
            layoutManager.smoothScrollSpeed = 60f
            carouselRecyclerViewPager.smoothScrollToPosition(0)
        }
    }

    private fun startAnimation() {
        FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior startAnimation()")
        // Posts a single run of scrollToNextPage after the resource delay. The next run is posted
        // from onPageChanged once that scroll lands on a new page.
        handler.postDelayed(autoScrollRunnable, delayMillis.toLong())
    }

    private fun stopAutoScrolling() {
        FirebaseCrashlytics.getInstance().log("CarouselInPageBehavior stopAutoScrolling()")
        handler.removeCallbacks(autoScrollRunnable)
    }

    companion object {
        /**
         * Bundle key under which autoScrollEnabled is saved and restored.
         */
        const val AUTO_SCROLL: String = "AUTO_SCROLL"
    }
}
