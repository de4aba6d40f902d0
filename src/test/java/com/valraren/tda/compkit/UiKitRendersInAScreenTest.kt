package com.valraren.tda.compkit

import android.os.Bundle
import android.os.Looper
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
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.databinding.ChecklistCreateUpdateItemFragmentBinding
import com.valraren.tda.testing.TestApplication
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
        val binding by viewBinding(ChecklistCreateUpdateItemFragmentBinding::bind)
        val loading = LoadingBehavior.create()
        val toolbar = ToolbarBehavior.create()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            loading.onViewCreated(view, savedInstanceState)
            toolbar.onViewCreated(view, savedInstanceState)
        }
    }

    @Test
    fun kitRendersBehavioursSnackbarAndDialogInAScreen() {
        // As TdaApplication starts: the market locale, and the holder of the top activity.
        val app = RuntimeEnvironment.getApplication()
        TuiConfig.localeConfig = MarketLocaleConfig(app)
        app.registerActivityLifecycleCallbacks(ContextProviderModule.provideActivityLifecycleCallbacks())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Tda)
        val activity = controller.setup().get()
        val screen = KitScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        screen.loading.setLoading(true, LoadingBehavior.VisibilityModifier.VIEW)
        assertEquals(View.VISIBLE, screen.loading.getProgressBar()!!.visibility)
        screen.loading.setLoading(false, LoadingBehavior.VisibilityModifier.VIEW)
        assertEquals(View.GONE, screen.loading.getProgressBar()!!.visibility)

        screen.toolbar.setTitle("Passport")
        assertEquals("Passport", screen.toolbar.toolbar!!.title)
        assertSame(screen.binding.root, screen.toolbar.binding!!.root)

        val snackBar = TuiSnackBarModule.provideBuilder()
        snackBar.buildSnackBar(SnackBarConfig.createSimple(activity, "No connection", Snackbar.LENGTH_INDEFINITE))
        snackBar.showSnackBar()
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
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("A new version is out", dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
