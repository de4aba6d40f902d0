/*
 * Reads the bundled raw licenses resource and splits it into one string per library, delivered
 * lazily as a Single.
 */
package com.valraren.tda.components.appinformation.interactor

import android.content.Context
import android.util.Log
import app.system.DependencyLocator
import com.valraren.tda.R
import com.valraren.tda.components.appinformation.fragments.OpenSourceLicenseFragment
import io.reactivex.Single
import java.io.IOException

class OpenSourceLicenseInteractor(private val context: Context) {

	companion object {
		private val TAG = OpenSourceLicenseFragment::class.java.simpleName
	}

	data class OpenSourceLicenseData(val libraries: List<String>)

	fun loadLicenseData(): Single<OpenSourceLicenseData> {
		/**
		 * fromCallable defers the resource read until subscription, so it runs on whichever
		 * scheduler the subscriber chooses.
		 */
		return Single.fromCallable { OpenSourceLicenseData(loadLicenseLines()) }
	}

	// Entries in the licenses file are separated by blank lines
	private fun loadLicenseLines(): List<String> {
		return try {
			context.resources.openRawResource(R.raw.about_licenses).bufferedReader().use {
				it.readText().split("\n\n")
			}
		} catch (ioe: IOException) {
			DependencyLocator.getLogger().log(TAG, Log.getStackTraceString(ioe))
			// On read failure the result holds one empty entry, not an empty list.
			listOf("")
		}
	}
}
