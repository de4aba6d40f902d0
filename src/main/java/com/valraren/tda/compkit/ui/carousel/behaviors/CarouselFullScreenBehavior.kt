/*
 * Drives the full-screen carousel's overlay (close button, caption and position text): it shows or
 * hides that chrome on single taps, fades and updates the text as pages scroll, and sets the
 * system bars to match. Chrome visibility is the shared state, restored from and saved to the
 * instance state bundle. Caption height is fitted after layout by trimming lines and ellipsizing.
 * The enter transition is released on image success or cancel, and the back key or close button
 * exits through the shared element transition.
 */
package com.valraren.tda.compkit.ui.carousel.behaviors

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.FragmentActivity
import app.system.ViewUtils
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.ui.carousel.adapter.CarouselAdapter
import com.valraren.tda.compkit.ui.containers.viewpagers.CarouselRecyclerViewPager
import k.k.d.animation.fadeIn
import k.k.d.animation.fadeOut

internal class CarouselFullScreenBehavior(
    private val activity: FragmentActivity?,
    private val carouselRecyclerViewPager: CarouselRecyclerViewPager,
    private val adapter: CarouselAdapter,
    private val captionTextView: TextView,
    private val positionTextView: TextView,
    private val closeButton: ImageView,
    private val progressBarView: ContentLoadingProgressBar
) : ICarouselBehaviour {
    /**
     * True when the overlay shows; a single tap flips it, and onViewCreated restores it,
     * defaulting to true.
     */
    private var chromeVisible: Boolean = true

    /**
     * -1 marks that no scroll offset has been seen yet. The latest offset is stored after each
     * scroll callback.
     */
    private var lastPositionOffset: Float = -1f

    /**
     * Resource dimensions truncated to pixels; the margins go under the position text, the padding
     * enlarges the close button's touch area.
     */
    private val smallMargin: Int = (
        activity?.applicationContext
            ?.resources
            ?.getDimension(R.dimen.dimen_8)
            ?.toInt()
    ).intOrZero()
    private val largeMargin: Int = (
        activity?.applicationContext
            ?.resources
            ?.getDimension(R.dimen.dimen_20)
            ?.toInt()
    ).intOrZero()
    private val touchPadding: Int = (
        activity?.applicationContext
            ?.resources
            ?.getDimension(R.dimen.dimen_12)
            ?.toInt()
    ).intOrZero()

    /**
     * The first callback seeds the stored offset, so its direction is 0. Example: fromPosition 2,
     * offset 0.7 after 0.6 gives direction +1, alpha 0.4 and target 3.
     */
    override fun onPageScrolled(fromPosition: Int, positionOffset: Float) {
        if (lastPositionOffset == -1f) {
            lastPositionOffset = positionOffset
        }
        if (chromeVisible) {
            val alpha = getFadeAlpha(positionOffset)
            val direction = getScrollDirection(positionOffset)
            val position = getTargetPosition(positionOffset, fromPosition, direction)
            updateCaption(position)
            setTextAlpha(alpha)
            // Alpha is at most 0.1 only for offsets about 0.45 to 0.55, so lines are refitted
            // while the text is nearly invisible.
            if (alpha <= 0.1f) {
                limitCaptionLines()
            }
        }
        // Stored after use, so the next direction compares against this callback.
        lastPositionOffset = positionOffset
    }

    override fun onPageChanged(fromPosition: Int, toPosition: Int) {
        updateCaption(toPosition)
    }

    /**
     * Both success and cancel release the postponed transition, so a failed load does not leave
     * the activity stuck.
     */
    override fun onSuccess() {
        activity?.startPostponedEnterTransition()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun pause() {
        super.pause()
    }

    override fun onCancel() {
        activity?.startPostponedEnterTransition()
    }

    override fun onDestroyView() {
        carouselRecyclerViewPager.adapter = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(CHROME_VISIBILITY, chromeVisible)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The order matters: chrome state is restored before updateCaption and updateChromeVisibility
     * read it.
     */
    override fun onViewCreated(viewParent: View?, savedInstanceState: Bundle?, startPosition: Int) {
        chromeVisible = savedInstanceState?.getBoolean(CHROME_VISIBILITY) ?: true
        ViewUtils.setVisibilityAll(View.VISIBLE, closeButton, positionTextView, progressBarView)
        setupTouchAndClick()
        carouselRecyclerViewPager.gestureDetector = GestureDetector(
            activity?.applicationContext,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    toggleChrome()
                    return super.onSingleTapConfirmed(e)
                }
            })
        updateCaption(startPosition)
        updateChromeVisibility()
        limitCaptionLines()
        setAutomationKeys()
        // The parent takes focus so its key listener receives the back key.
        viewParent?.let {
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    exit()
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    private fun toggleChrome() {
        chromeVisible = !chromeVisible
        updateChromeVisibility()
    }

    /**
     * Alpha falls to 0 at the half-way point and returns to 1 at the page edge: 0.25 gives 0.5,
     * 0.5 gives 0, 0.75 gives 0.5. Offsets outside 0 to 1 give 1.
     */
    private fun getFadeAlpha(positionOffset: Float): Float {
        return when {
            positionOffset == 0f -> 1f
            positionOffset >= 0f && positionOffset <= .5f -> 1f - 2 * positionOffset
            positionOffset >= .5f && positionOffset <= 1f -> -1f + 2 * positionOffset
            else -> 1f
        }
    }

    /**
     * Past half-way the caption shows the next page in the scroll direction; exactly 0.5 matches
     * the earlier branch and stays on fromPosition.
     */
    private fun getTargetPosition(positionOffset: Float, fromPosition: Int, direction: Int): Int {
        return when {
            positionOffset == 0f -> {
                fromPosition
            }
            positionOffset >= 0f && positionOffset <= .5f -> {
                fromPosition
            }
            positionOffset >= .5f && positionOffset <= 1f -> {
                fromPosition + direction
            }
            else -> fromPosition
        }
    }

    /**
     * Gives -1, 0 or 1; an unchanged offset gives 0, so the target stays fromPosition.
     */
    private fun getScrollDirection(positionOffset: Float): Int {
        return Math.signum(positionOffset - lastPositionOffset).toInt()
    }

    /**
     * The overlay is hidden before the window finishes with a 500 ms background fade.
     */
    private fun exit() {
        closeButton.visibility = View.GONE
        captionTextView.visibility = View.GONE
        positionTextView.visibility = View.GONE
        activity?.let {
            it.window?.setTransitionBackgroundFadeDuration(500)
            it.supportFinishAfterTransition()
        }
    }

    /**
     * Posted so the hit rect is read after layout; each side grows by touchPadding, e.g. a rect of
     * 0..48 becomes -p..48+p.
     */
    private fun setupTouchAndClick() {
        val parentView = closeButton.parent as View
        // Enlarge the close button's touch area
        parentView.post {
            val touchRect = Rect()
            closeButton.getHitRect(touchRect)
            touchRect.top -= touchPadding
            touchRect.left -= touchPadding
            touchRect.bottom += touchPadding
            touchRect.right += touchPadding
            parentView.touchDelegate = TouchDelegate(touchRect, closeButton)
        }
        closeButton.setOnClickListener { exit() }
    }

    private fun setTextAlpha(alpha: Float) {
        captionTextView.alpha = alpha
        positionTextView.alpha = alpha
    }

    /**
     * An empty caption is never faded in, which matches updateCaption keeping it GONE.
     */
    private fun updateChromeVisibility() {
        if (chromeVisible) {
            limitCaptionLines()
            fadeIn(closeButton)
            fadeIn(positionTextView)
            if (captionTextView.text.isNotEmpty()) {
                fadeIn(captionTextView)
            }
        } else {
            fadeOut(closeButton)
            fadeOut(positionTextView)
            if (captionTextView.text.isNotEmpty()) {
                fadeOut(captionTextView)
            }
        }
        activity?.window?.decorView?.let { decorView ->
            var uiOptions = decorView.systemUiVisibility

            // Hidden chrome: immersive fullscreen; visible chrome: stable layout only
            uiOptions =
                if (!chromeVisible) {
                    uiOptions or (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE)
                } else {
                    // Visible chrome replaces the flags instead of OR-ing them, which clears the
                    // hide and immersive flags set above.
                    0x0100
                }

            decorView.systemUiVisibility = uiOptions
        }
    }

    /**
     * Sets content descriptions from string resources on the close button, caption and position
     * text.
     */
    private fun setAutomationKeys() {
        closeButton.buildContentDescription(R.string.carousel_exit_button)
        captionTextView.buildContentDescription(R.string.carousel_item_caption)
        positionTextView.buildContentDescription(R.string.carousel_item_position)
    }

    /**
     * Position text is 1-based: position 0 with 5 items passes 1 and 5 to the format string. The
     * margin under the position text is larger when no caption sits below it.
     */
    private fun updateCaption(position: Int) {
        val item = adapter.getItem(position)
        captionTextView.visibility =
            if (chromeVisible && item.caption.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        Sydalio.setTextValue(captionTextView, item.caption)
        Sydalio.setTextValue(
            positionTextView, Sydalio.getFormattedText(
                positionTextView.resources,
                R.string.carousel_position,
                position + 1,
                adapter.itemCount
            )
        )

        val params = positionTextView.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin =
            if (captionTextView.visibility != View.VISIBLE) {
                largeMargin
            } else smallMargin
    }

    /**
     * Limits are reset first so lineCount reflects the whole caption. After layout, lines are
     * counted while their baseline fits the inner height. Example: height 100, no padding,
     * baselines 30, 60, 90, 120 gives 3 lines with an ellipsis. The listener removes itself only
     * once chrome is visible and a layout exists.
     */
    private fun limitCaptionLines() {
        captionTextView.maxLines = Integer.MAX_VALUE
        captionTextView.ellipsize = null
        // Once laid out, keep only the lines that fit the caption's height and ellipsize the rest
        captionTextView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (chromeVisible) {
                    if (captionTextView.layout != null) {
                        captionTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        var numOfLines = captionTextView.lineCount
                        var i = 0
                        if (numOfLines >= 0) {
                            try {
                                while (captionTextView.layout.getLineBounds(i, null) <=
                                    captionTextView.height - captionTextView.paddingBottom - captionTextView.paddingTop
                                ) {
                                    if (i == numOfLines) {
                                        break
                                    } else {
                                        ++i
                                    }
                                }
                            } catch (argE: ArrayIndexOutOfBoundsException) {
                                argE.printStackTrace()
                            }
                        }
                        captionTextView.maxLines = i
                        captionTextView.ellipsize = TextUtils.TruncateAt.END
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Bundle key for the chrome visibility flag.
         */
        private const val CHROME_VISIBILITY = "CHROME_VISIBILITY"
    }
}
