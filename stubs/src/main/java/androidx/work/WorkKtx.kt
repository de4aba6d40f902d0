/*
 * Stand-in for androidx.work:work-runtime-ktx (not served for work-runtime 2.3.x): the two Kotlin
 * helpers the app calls, built on work-runtime's own builders.
 */
package androidx.work

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)

fun workDataOf(vararg pairs: Pair<String, Any?>): Data =
    Data.Builder().putAll(pairs.toMap()).build()
