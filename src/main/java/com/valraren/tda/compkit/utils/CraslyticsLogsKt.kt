package com.valraren.tda.compkit.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Top-level logger that forwards messages to Firebase Crashlytics.
 */
val crashlyticsLogger: (String) -> Unit = { FirebaseCrashlytics.getInstance().log(it) }
