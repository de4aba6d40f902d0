package app.core.system.providers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the application context and follows the activity on top through the lifecycle callbacks
 * it is registered for. Activities are held weakly, so a destroyed one is never handed out.
 */
class ContextHolder(private val appContext: Context) : ContextProvider, Application.ActivityLifecycleCallbacks {

    private var topActivity: WeakReference<Activity>? = null

    override fun getContext(): Context = getCurrentActivity() ?: appContext

    override fun getCurrentActivity(): Activity? = topActivity?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        topActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        topActivity = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        if (topActivity?.get() === activity) topActivity = null
    }
}
