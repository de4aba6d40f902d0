/*
 * Hosts the language picker fragment in a plain fragment activity and passes the base context
 * through Sydalio.wrapContext before the framework attaches it.
 */
package com.valraren.tda.components.languagepicker.activities

import android.content.Context
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.base.activities.SimpleFragmentActivity
import com.valraren.tda.components.languagepicker.fragments.LanguagePickerFragment

class LanguagePickerActivity : SimpleFragmentActivity<LanguagePickerFragment>() {

    /**
     * The false flag marks the picker as not opened from the menu.
     */
    override fun createFragment(): LanguagePickerFragment = LanguagePickerFragment.newInstance(false)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(Sydalio.wrapContext(base))
    }
}
