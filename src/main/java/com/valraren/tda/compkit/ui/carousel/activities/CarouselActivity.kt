/*
 * Hosts the carousel as a screen of its own: it wraps the base context for locale and text
 * handling, delays the enter transition, and on first creation places a CarouselFragment built
 * from the intent extras into the content area.
 */
package com.valraren.tda.compkit.ui.carousel.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.ui.carousel.fragments.CarouselFragment
import com.valraren.tda.core.TuiConfig

class CarouselActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context?) {
        val localeConfig = TuiConfig.getLocaleConfig()
        // Sydalio wraps the context only after the locale config has wrapped it. newBase must not
        // be null here, or the !! throws.
        super.attachBaseContext(Sydalio.wrapContext(localeConfig.wrapContext(newBase!!)));
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits until the full-screen behavior calls
        // startPostponedEnterTransition after the first image load succeeds or is cancelled.
        postponeEnterTransition()
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState != null) {
            return
        }

        val carouselFragment: Fragment = CarouselFragment.newInstance(intent.extras)

        supportFragmentManager.beginTransaction()
            .replace(
                android.R.id.content,
                carouselFragment
            )
            .commit()
    }
}
