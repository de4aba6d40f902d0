/*
 * Sealed shortlist status. The ShortListed case has a private constructor, so callers use its
 * single shared instance field.
 */
package com.valraren.tda.components.search.results.list.viewmodels

/**
 *
 * Shortlist state
 *
 */
sealed class ShortListState {

	/**
	 *
	 * Shortlisted state
	 *
	 */
	class ShortListed private constructor() : ShortListState() {

		companion object {
			/**
			 *
			 * Provides instance
			 *
			 */
			@JvmField
			val instance: ShortListed = ShortListed()
		}
	}
}
