/*
 * Offers two developer-option actions: rerouting the app to the style guide, or picking a server
 * environment from a dialog. Its dependencies come from module providers lazily, on first use, so
 * nothing is resolved until an action runs. Picking an environment clears stored data
 * asynchronously. It then clears the application cache, selects the environment by its list index,
 * reinitialises components after a short delay and reopens the picker.
 */
package com.valraren.tda.components.devoptions

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import app.system.DependencyLocator
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.network.api.ApiConfigModule
import com.valraren.tda.data.storage.cache.ClearModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

internal object DevOptionActions {

    private val contextLazy = lazy { ContextProviderModule.provideContext().provideContext() }
    private val context get() = contextLazy.value

    private val applicationLazy = lazy<TdaBaseApplication> { TdaBaseApplication.application }
    private val application get() = applicationLazy.value

    private val preferencesLazy = lazy { SharedPreferencesModule.providePreferences() }

    private val apiConfigRepositoryLazy = lazy { ApiConfigModule.provideApiConfigRepository() }
    private val apiConfigRepository get() = apiConfigRepositoryLazy.value

    private val clearRepositoryLazy = lazy { ClearModule.provideClearRepository() }
    private val clearRepository get() = clearRepositoryLazy.value

    @JvmStatic
    fun resetRouting() {
        RouteModule.provideRouteFactory().launchStyleGuide()
    }

    @JvmStatic
    fun showEnvironmentPicker() {
        val builder = AlertDialog.Builder(context)
        Sydalio.setDialogTitle(builder, "Pick environment")
        // The index of the tapped entry in the server_end_point array is passed unchanged to
        // selectEnvironment, so the second entry selects environment 1.
        builder.setItems(R.array.server_end_point) { _, which ->
            clearRepository.clear()
                .scheduleCompletableOn(SchedulerModule.provideSchedulerProvider())
                .subscribe({
                    application.clearCache()
                    apiConfigRepository.selectEnvironment(which)
                    // Reinitialisation is posted to the main looper and runs on the main thread
                    // 400 ms after the environment is selected, whatever thread the success
                    // callback used.
                    Handler(Looper.getMainLooper()).postDelayed({
                        application.initComponents()
                    }, 400L)
                    // Show the picker again once the environment has been switched
                    builder.create().show()
                }, {
                    // If clearing fails, the error is only logged: the environment stays the same,
                    // the cache is untouched and the picker is not reopened.
                    DependencyLocator.getLogger().logError(DevOptionActions::class.java.name, it)
                })
        }
        builder.show()
    }

}
