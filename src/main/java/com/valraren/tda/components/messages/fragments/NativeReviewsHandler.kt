/*
 * Routes the hardware back key and the toolbar navigation click to
 * NativeReviewViewModel.checkAndPrompt, launches a review on each prompt event, and moves on in
 * the host activity when a review result says to continue. setup runs the steps in an order that
 * lets the view-model-dependent parts work: initViewModel must run before observeEvents, because
 * the lateinit field is read at once there. The key and click listeners read it only when they
 * fire. observeEvents uses the fragment's view lifecycle, so setup belongs after the view is
 * created.
 */
package com.valraren.tda.components.messages.fragments

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.components.navigation.activities.NavigationActivity
import com.valraren.tda.components.review.modules.NativeReviewModule
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModel

class NativeReviewsHandler {
    private lateinit var nativeReviewViewModel: NativeReviewViewModel

    /**
     * Consumes only the back key's ACTION_DOWN; the matching ACTION_UP and all other keys return
     * false and pass on.
     */
    private val keyListener = View.OnKeyListener { _, keyCode, event ->
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                nativeReviewViewModel.checkAndPrompt()
                return@OnKeyListener true
            }
            false
        } else {
            false
        }
    }

    fun setup(
        fragment: Fragment,
        view: View,
        toolbar: Toolbar,
        navigationAction: (() -> Unit)?
    ) {
        setupKeyListener(view)
        initViewModel(fragment)
        observeEvents(fragment)
        setupNavigation(toolbar, navigationAction)
    }

    fun observeEvents(fragment: Fragment) {
        nativeReviewViewModel.promptEvent.observe(fragment.viewLifecycleOwner) {
            nativeReviewViewModel.launchReview()
        }
        nativeReviewViewModel.reviewDoneEvent.observe(fragment.viewLifecycleOwner) { continueNavigation ->
            if (continueNavigation) {
                (fragment.activity as NavigationActivity).navigate()
            }
        }
    }

    fun setupKeyListener(view: View) {
        with(view) {
            // The view receives key events only while it has focus, so it is made focusable and
            // given focus before the listener is attached.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(keyListener)
        }
    }

    fun setupNavigation(toolbar: Toolbar, navigationAction: (() -> Unit)?) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener {
            // The caller's action, if any, runs before the review check.
            navigationAction?.invoke()
            nativeReviewViewModel.checkAndPrompt()
        }
    }

    fun initViewModel(fragment: Fragment) {
        // Scoped to the fragment, so repeated setup calls on the same fragment reuse one view
        // model.
        nativeReviewViewModel = ViewModelProvider(
            fragment,
            NativeReviewModule.createReviewViewModelFactory()
        ).get(NativeReviewViewModel::class.java)
    }
}
