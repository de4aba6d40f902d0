package app.system

import android.util.Log

/**
 * The app's logger, handed out by [DependencyLocator]. Writes to logcat under the caller's tag;
 * an error may carry a message or a throwable.
 */
open class Logger {

    open fun log(tag: String?, message: String?) {
        Log.d(tag, message.orEmpty())
    }

    open fun debug(tag: String?, message: String?) = log(tag, message)

    open fun logMessage(tag: String?, message: String?) = log(tag, message)

    open fun logInfo(tag: String?, message: String?) {
        Log.i(tag, message.orEmpty())
    }

    open fun warn(tag: String?, message: String?) {
        Log.w(tag, message.orEmpty())
    }

    open fun logError(tag: String?, message: String?) {
        Log.e(tag, message.orEmpty())
    }

    open fun logError(tag: String?, throwable: Throwable?) {
        Log.e(tag, throwable?.message.orEmpty(), throwable)
    }

    open fun error(tag: String?, message: String?) = logError(tag, message)

    open fun error(tag: String?, throwable: Throwable?) = logError(tag, throwable)
}
