/*
 * Holds the running application in a static field and offers cache clearing, while subclasses
 * supply dependency and component setup. onCreate must run before anything reads application,
 * because the getter unwraps instance with !! and throws while it is still null.
 */
package com.valraren.tda.core

import android.app.Application
import app.system.DependencyLocator
import java.io.File

abstract class TdaBaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    abstract fun initDependencies()
    abstract fun initComponents()

    /**
     * Any exception thrown during the walk is logged under the class's simple name and is not
     * rethrown.
     */
    fun clearCache() {
        try {
            deleteRecursively(cacheDir)
        } catch (e: Exception) {
            DependencyLocator.logger().error(TdaBaseApplication::class.java.simpleName, "error clearing cache directory: $e")
        }
    }

    companion object {
        private var instance: TdaBaseApplication? = null

        val application: TdaBaseApplication
            get() = instance!!

        /**
         * Deletes depth-first and returns false for null, for a path that is neither a file nor a
         * directory, or as soon as one child fails. In that last case it stops and leaves the
         * remaining siblings in place.
         */
        private fun deleteRecursively(file: File?): Boolean {
            if (file != null) {
                if (file.isDirectory) {
                    val children: Array<String> = file.list()
                    for (childImageFile in children) {
                        val deleteImageSuccess = deleteRecursively(File(file, childImageFile))
                        if (!deleteImageSuccess) return false
                    }
                    // The directory is deleted only after its children, because File.delete fails
                    // on a non-empty directory.
                    return file.delete()
                } else if (file.isFile) {
                    return file.delete()
                }
            }
            return false
        }
    }
}
