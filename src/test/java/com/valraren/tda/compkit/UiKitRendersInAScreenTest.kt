/*
 * Renders parts of the component kit under Robolectric with the app's theme. One test hosts a real
 * app layout in a fragment on a live activity and drives the kit's loading and toolbar behaviours,
 * snackbar and dialog. The other three check that kit UI models come back equal from a parcel,
 * that a recycled view holder reports clicks only for the row it was last bound to, and that
 * EllipsizingTextView keeps attributes given in XML. The shared static settings in TuiConfig are
 * set inside the tests that need them, as the app sets them at start.
 */
package com.valraren.tda.compkit

import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.valraren.tda.MarketLocaleConfig
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.ui.dialogs.DialogModule
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarModule
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.GenericContentViewHolder
import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleWithActionsUiModel
import com.valraren.tda.compkit.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.LocationUiModel
import com.valraren.tda.compkit.ui.viewmodels.ReviewUiModel
import com.valraren.tda.compkit.ui.viewmodels.TrapeziumBannerUiModel
import com.valraren.tda.compkit.ui.views.EllipsizingTextView
import com.valraren.tda.components.oneapp.uimodels.CountryUiModel
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.databinding.ChecklistCreateUpdateItemFragmentBinding
import com.valraren.tda.testing.TestApplication
import com.valraren.tda.testing.roundTrip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The kit in a screen: an app layout bound through the kit's binding delegate, its loading and
 * toolbar behaviours given the view, then a snackbar and a dialog built by the kit's builders on
 * the activity the app's context holder tracks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class UiKitRendersInAScreenTest {

    /** Hosts the checklist item form's layout the way the app's behaviour screens do. */
    class KitScreen : Fragment(R.layout.checklist_create_update_item_fragment) {
        /**
         * The delegate binds the fragment's view with the generated bind function, so it can be
         * read only once the view exists.
         */
        val binding by viewBinding(ChecklistCreateUpdateItemFragmentBinding::bind)
        /**
         * The behaviours are created with the fragment but get no view until onViewCreated, so
         * their getters work only after the commitNow in the test.
         */
        val loading = LoadingBehavior.create()
        val toolbar = ToolbarBehavior.create()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Each behaviour gets the inflated root after super, so it finds its progress bar or
            // toolbar inside this layout.
            loading.onViewCreated(view, savedInstanceState)
            toolbar.onViewCreated(view, savedInstanceState)
        }
    }

    @Test
    fun kitRendersBehavioursSnackbarAndDialogInAScreen() {
        // As TdaApplication starts: the market locale, and the holder of the top activity.
        val app = RuntimeEnvironment.getApplication()
        // Set before the activity is built, so texts resolve through the market locale.
        TuiConfig.localeConfig = MarketLocaleConfig(app)
        // Registered before the activity is created, so the holder records it; the snackbar and
        // dialog builders below take no activity and use the one it holds.
        app.registerActivityLifecycleCallbacks(ContextProviderModule.provideActivityLifecycleCallbacks())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme must be set before setup, since the kit's views read theme attributes while
        // they inflate.
        controller.get().setTheme(R.style.Theme_Tda)
        val activity = controller.setup().get()
        val screen = KitScreen()
        // commitNow runs the transaction at once, so the fragment's view and behaviours exist on
        // the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // Loading with the VIEW modifier toggles the progress bar between VISIBLE and GONE.
        screen.loading.setLoading(true, LoadingBehavior.VisibilityModifier.VIEW)
        assertEquals(View.VISIBLE, screen.loading.getProgressBar()!!.visibility)
        screen.loading.setLoading(false, LoadingBehavior.VisibilityModifier.VIEW)
        assertEquals(View.GONE, screen.loading.getProgressBar()!!.visibility)

        screen.toolbar.setTitle("Passport")
        assertEquals("Passport", screen.toolbar.toolbar!!.title)
        // The toolbar behaviour binds the same root view as the fragment's binding, so both work
        // on one view tree.
        assertSame(screen.binding.root, screen.toolbar.binding!!.root)

        val snackBar = TuiSnackBarModule.provideBuilder()
        snackBar.buildSnackBar(SnackBarConfig.createSimple(activity, "No connection", Snackbar.LENGTH_INDEFINITE))
        snackBar.showSnackBar()
        // The snackbar is shown through the main looper, so it must be idled before
        // isSnackBarShown and the text lookup can see it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(snackBar.isSnackBarShown())
        assertEquals("No connection", activity.findViewById<TextView>(R.id.snackbar_text).text.toString())

        DialogModule.createDialogBuilder().apply {
            configure(
                DialogConfig.createFromText(
                    title = "Update",
                    message = "A new version is out",
                    positiveButton = "OK",
                    positiveClickAction = null,
                    negativeClickAction = null
                )
            )
            show()
        }
        // The builder's show() opens a real dialog, which Robolectric records as the latest one
        // shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("A new version is out", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    /** Each kit model comes back from a parcel as it went in, as when a screen restores its state. */
    @Test
    fun kitModelsSurviveAParcelRoundTrip() {
        listOf(
            HeaderTitleUiModel("Sights"),
            LocationUiModel("Palma"),
            TrapeziumBannerUiModel("Offers", "Summer", "Ten percent off", "https://tui.example/summer"),
            ImageTitleSubtitleUiModel("Old town", "Walk", "old-town", null),
            HeaderTitleWithActionsUiModel("Hotel Sol", "Palma", 7L, true),
            ReviewUiModel("All inclusive", "", "", "Great", 4.5f, "TRIP")
        ).forEach { assertEquals(it, roundTrip(it)) }
        // Only the text of the country model is compared after the round trip.
        assertEquals("Deutschland", roundTrip(CountryUiModel("DE", "Deutschland", 0)).text)
    }

    /** A holder bound to a second row reports and saves only that row's toggles. */
    @Test
    fun reboundSectionReportsOnlyItsOwnToggle() {
        // Set before the holder is built, as the app does at start.
        TuiConfig.appConfig = AppConfig("12.8.103", Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, "booking", false, "UA-00000000-0")
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Tda)
        // Inflated with no parent, as a list inflates a row before attaching it.
        val holder = GenericContentViewHolder(LayoutInflater.from(context).inflate(R.layout.excursion_generic_content, null))
        val clicks = mutableListOf<String>()
        val listener = object : BaseViewHolder.BaseInteractionListener() {
            override fun onSectionClick(sectionTitle: String) { clicks += sectionTitle }
        }
        // The first row is kept so the test can check afterwards that its collapsed flag was left
        // alone.
        val first = GenericContentUIModel(title = "Meeting point", texts = null, isCollapsed = true)
        holder.bind(first, listener)
        // Binding the same holder to a second row mimics recycling in a list.
        holder.bind(GenericContentUIModel(title = "Included", texts = null), listener)
        // Clicks fired during binding are dropped, so only the collapse below is counted.
        clicks.clear()
        // The collapse must reach the listener with the second row's title only, and must not
        // write into the first row's model.
        holder.expansionLayout.collapse(false)
        assertEquals(listOf("Included"), clicks)
        assertTrue(first.isCollapsed)
    }

    /** Line limit and spacing given in the layout stay with the ellipsizing text. */
    @Test
    fun ellipsizingTextKeepsTheLayoutsLimitAndSpacing() {
        // Builds the attribute set an inflater would pass: at most 3 lines, a 1.5 spacing
        // multiplier and a string reference for the ellipsis text.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.maxLines, "3")
            .addAttribute(android.R.attr.lineSpacingMultiplier, "1.5")
            .addAttribute(R.attr.ellipsisText, "@string/common_read_more")
            .build()
        val view = EllipsizingTextView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Tda), attrs)
        assertEquals(3, view.maxLines)
        // A zero delta is enough because 1.5 is exactly representable as a float.
        assertEquals(1.5f, view.lineSpacingMultiplier, 0f)
    }
}
