/*
 * Shows an authentication launcher screen whose buttons and background height depend on the
 * account type in a model supplied by a view model. onViewCreated sets the labels, starts
 * observing the launcher model and the navigation actions, wires each button to a view model call,
 * and only then asks the view model to fetch the model. Each model emission makes a set of views
 * visible and registers a one-shot global layout listener that stretches the content background to
 * a share of the screen height. On tablets that share is larger. Navigation actions emitted by the
 * view model are passed to the navigation handler.
 */
package com.valraren.tda.components.auth.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setStatusBarColor
import com.valraren.tda.compkit.extensions.setClickAction
import com.valraren.tda.compkit.extensions.toVisible
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.components.auth.models.AuthLauncherModel
import com.valraren.tda.components.auth.navigation.AuthenticationLauncherNavigationHandler
import com.valraren.tda.components.auth.viewmodels.AuthenticationLauncherConfigurationViewModel
import com.valraren.tda.components.auth.viewmodels.AuthenticationLauncherConfigurationViewModelFactory
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.AuthenticationLauncherFragmentBinding

class AuthenticationLauncherFragment :
    BaseMVVMFragment(R.layout.authentication_launcher_fragment) {
    override fun getScreenName(): String = ScreenName.AuthenticationOptions.value

    private val binding: AuthenticationLauncherFragmentBinding
            by viewBinding(AuthenticationLauncherFragmentBinding::bind)

    /**
     * Lazy, so the handler is built only when the first navigation action arrives. It reuses the
     * stringProvider inherited from the base fragment.
     */
    private val navigationHandler: AuthenticationLauncherNavigationHandler by lazy {
        AuthenticationLauncherNavigationHandler(
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            stringProvider,
        )
    }

    /**
     * ViewModelProvider keeps the view model scoped to this fragment, so it survives configuration
     * changes. On a recreated fragment the existing instance is returned and the factory built
     * here is not used.
     */
    private val viewModel: AuthenticationLauncherConfigurationViewModel by lazy {
        val authenticationLauncherFactory = AuthenticationLauncherConfigurationViewModelFactory(
            AuthModule.provideGenericBookingsResolver(),
            UtilsModule.createMarketResolver(),
            AuthModule.provideAuthenticationAnalytics(),
            GroupCustomerAccountEventsModule.provideObserver(),
            SchedulerModule.provideSchedulerProvider(),
        )
        ViewModelProvider(
            this,
            authenticationLauncherFactory,
        )[AuthenticationLauncherConfigurationViewModel::class.java]
    }

    override fun onBecomeVisible() {
        viewModel.trackScreen()
    }

    /**
     * All three retrieve buttons start with the same retrieve text. For BOOKING_CENTRIC accounts
     * applyModel later overwrites the primary button's text when the model has excursions.
     */
    private fun applyLabels() {
        with(binding) {
            welcomeLabel.text =
                stringProvider.getString(R.string.customer_account_authentication_launcher_title)
            descriptionLabel.text =
                stringProvider.getString(R.string.customer_account_authentication_launcher_subtitle)
            continueLabel.text =
                stringProvider.getString(R.string.customer_account_authentication_launcher_nologin)
            loginButton.primaryButton.text =
                stringProvider.getString(R.string.customer_account_authentication_launcher_login)
            registerButton.outlinedButton.text =
                stringProvider.getString(R.string.customer_account_authentication_launcher_register)
            ctaLinkButton.button.text =
                stringProvider.getString(R.string.customer_account_authentication_launcher_retrieve)
            bookingPrimaryButton.primaryButton.text =
                stringProvider.getString(R.string.customer_account_authentication_launcher_retrieve)
            bookingSecondaryButton.outlinedButton.text =
                stringProvider.getString(R.string.customer_account_authentication_launcher_retrieve)
        }
    }

    /**
     * Content descriptions are set whether or not a view ends up visible. bookingSecondaryButton
     * gets no description here.
     */
    private fun setAutomationIds() {
        with(binding) {
            welcomeLabel.buildContentDescription(R.string.authentication_launcher_welcome_label)
            descriptionLabel.buildContentDescription(R.string.authentication_launcher_description_label)
            continueLabel.buildContentDescription(R.string.authentication_launcher_continue_label)
            loginButton.primaryButton.buildContentDescription(R.string.authentication_launcher_login_button)
            registerButton.outlinedButton.buildContentDescription(R.string.authentication_launcher_register_button)
            ctaLinkButton.button.buildContentDescription(R.string.authentication_launcher_retrieve_booking_button)
            bookingPrimaryButton.primaryButton.buildContentDescription(R.string.authentication_launcher_retrieve_booking_centric_button)
        }
    }

    private fun observeModel() {
        // Observed with viewLifecycleOwner, so emissions stop when the view is destroyed and
        // requireContext in addLayoutListener has a context. Any account type other than the three
        // handled here, including null, throws IllegalArgumentException inside the observer. Every
        // emission registers another layout listener.
        viewModel.launcherModel.observe(
            viewLifecycleOwner,
            Observer { model ->
                when (model.accountType) {
                    // Shows the full set: login, register, the continue label with its two
                    // dividers, and the retrieve link. The background gets 45% of the screen
                    // height.
                    AccountType.GIGYA -> {
                        with(binding) {
                            loginButton.primaryButton.toVisible()
                            registerButton.outlinedButton.toVisible()
                            continueLabel.toVisible()
                            leftDivider.toVisible()
                            rightDivider.toVisible()
                            ctaLinkButton.button.toVisible()
                            addLayoutListener(FOURTY_FIVE_PERCENT)
                        }
                    }

                    // Only login and register are shown, so a smaller 40% background is enough.
                    AccountType.USER_CENTRIC -> {
                        with(binding) {
                            loginButton.primaryButton.toVisible()
                            registerButton.outlinedButton.toVisible()
                            addLayoutListener(FOURTY_PERCENT)
                        }
                    }

                    // Booking-centric accounts use the separate booking buttons, which depend on
                    // hasExcursions.
                    AccountType.BOOKING_CENTRIC -> {
                        applyModel(model)
                    }

                    else -> throw IllegalArgumentException("AccountType is null")
                }
            },
        )
        // Runs once per view, not per emission, because it is outside the observer.
        setAutomationIds()
    }

    private fun applyModel(model: AuthLauncherModel) {

        // With excursions, the primary button reads the excursions text and the secondary button
        // keeps the retrieve text from applyLabels. Without excursions, the primary button keeps
        // the retrieve text.
        val title = if (model.hasExcursions) {
            R.string.excursions_trips_launcher_cta
        } else {
            R.string.customer_account_authentication_launcher_retrieve
        }

        with(binding) {
            bookingPrimaryButton.primaryButton.toVisible()
            bookingSecondaryButton.outlinedButton.toggleVisibility(model.hasExcursions)
            bookingPrimaryButton.primaryButton.text =
                stringProvider.getString(title)
            // Excursions add a second button, so the background is taller. On a portrait tablet
            // that is 40 + 20 = 60% with excursions and 30 + 20 = 50% without.
            addLayoutListener(if (model.hasExcursions) FOURTY_PERCENT else THIRTY_PERCENT)
        }
    }

    // Stretches the content background to at least the given percentage of the screen height.
    private fun createLayoutListener(percentage: Int): ViewTreeObserver.OnGlobalLayoutListener {
        // The listener fires after layout has run, when the current height of contentBackground is
        // known.
        return object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // If the fragment is detached, context is null and no resizing happens. The
                // listener is still removed below.
                val displayMetrics = context?.let { libraryWrapper.getDisplayMetrics(it) }
                if (displayMetrics != null) {
                    with(binding) {
                        // The multiplication comes first so integer division keeps precision. For
                        // example, heightPixels 2000 and percentage 45 give 90000 / 100 = 900
                        // pixels. Doing percentage / 100 first would give 0.
                        val dialogHeight = (displayMetrics.heightPixels) * percentage / 100
                        // The background is only ever made taller, never shorter than its measured
                        // height.
                        if (contentBackground.height < dialogHeight) {
                            // New LayoutParams drop the view's previous constraints, so the
                            // ConstraintSet below reattaches start, end and bottom to the parent.
                            // No top constraint is set, so the taller background grows upward from
                            // the bottom edge.
                            contentBackground.layoutParams =
                                ConstraintLayout.LayoutParams(
                                    contentBackground.width,
                                    dialogHeight,
                                )

                            ConstraintSet().run {
                                // clone copies the current constraints of every child of
                                // container. applyTo then writes them back with only
                                // contentBackground's three connections changed.
                                clone(container)
                                connect(
                                    contentBackground.id,
                                    ConstraintSet.START,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.START,
                                )
                                connect(
                                    contentBackground.id,
                                    ConstraintSet.END,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.END,
                                )
                                connect(
                                    contentBackground.id,
                                    ConstraintSet.BOTTOM,
                                    ConstraintSet.PARENT_ID,
                                    ConstraintSet.BOTTOM,
                                )
                                applyTo(container)
                            }
                        }
                    }
                }
                // The listener removes itself after its first callback, whether or not it resized
                // anything. It therefore does not react again to the layout pass triggered by the
                // new LayoutParams.
                binding.contentBackground.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    /**
     * The first action emitted here is what instantiates navigationHandler.
     */
    private fun observeNavigation() {
        viewModel.getNavigationActions().observe(
            viewLifecycleOwner,
            Observer { action ->
                navigationHandler.handleAction(action)
            },
        )
    }

    /**
     * ctaLinkButton and bookingSecondaryButton both call openAddBooking. Only bookingPrimaryButton
     * calls onRetrieveClicked.
     */
    private fun setupClickListeners() {
        with(binding) {
            loginButton.primaryButton.setClickAction { viewModel.onLogInClicked() }
            registerButton.outlinedButton.setClickAction { viewModel.onRegisterClicked() }
            ctaLinkButton.button.setClickAction { viewModel.openAddBooking() }
            bookingPrimaryButton.primaryButton.setClickAction { viewModel.onRetrieveClicked() }
            bookingSecondaryButton.outlinedButton.setClickAction { viewModel.openAddBooking() }
        }
    }

    /**
     * The extra share depends on the device. A landscape tablet adds 5, a portrait tablet adds 20,
     * and a phone adds 0. For example, GIGYA on a landscape tablet gets 45 + 5 = 50%.
     */
    private fun addLayoutListener(percentage: Int) {
        val isTablet = libraryWrapper.isTablet(requireContext())
        val isLandscape = libraryWrapper.isLandscape(requireContext())
        val increaseByImagePercentage = if (isTablet) {
            if (isLandscape) {
                LANDSCAPE_IMAGE_PERCENTAGE
            } else {
                TABLET_IMAGE_PERCENTAGE
            }
        } else {
            0
        }

        binding.contentBackground.viewTreeObserver.addOnGlobalLayoutListener(
            createLayoutListener(percentage + increaseByImagePercentage),
        )
    }

    /**
     * Nothing to initialize; all setup happens in onViewCreated.
     */
    override fun initialize() = Unit

    @Suppress("UnusedPrivateMember", "GmsCoreFactory")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // activity may be null, in which case the status bar colour is left unchanged.
        activity?.setStatusBarColor(R.color.status_bar_scrim_translucent_light)
        // Labels are set before any model arrives, so the visible buttons never show empty text.
        applyLabels()
        observeModel()
        observeNavigation()
        setupClickListeners()
        // Fetching comes last, so the observers and click handlers are already in place when the
        // model is delivered.
        viewModel.fetchLauncherModel()
    }

    /**
     * Each value is a percentage of the screen height in pixels, as used by createLayoutListener.
     */
    companion object {
        private const val FOURTY_PERCENT = 40

        private const val FOURTY_FIVE_PERCENT = 45

        private const val THIRTY_PERCENT = 30

        private const val LANDSCAPE_IMAGE_PERCENTAGE = 5

        private const val TABLET_IMAGE_PERCENTAGE = 20
    }
}
