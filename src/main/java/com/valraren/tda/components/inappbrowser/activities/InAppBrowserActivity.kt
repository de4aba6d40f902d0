/*
 * Hosts the in-app browser fragment for a URI-based route. onCreate copies the URI and its query
 * parameters into named intent extras before the base activity sets up the screen. Back presses go
 * to the fragment first, while the toolbar home button skips it. Matching slide animations run on
 * open and on finish.
 */
package com.valraren.tda.components.inappbrowser.activities

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.activities.SimpleFragmentActivity
import com.valraren.tda.compkit.extensions.setStatusBarColor
import com.valraren.tda.compkit.utils.hideKeyboard
import com.valraren.tda.components.inappbrowser.fragments.InAppBrowserFragment
import com.valraren.tda.core.routes.factory.RouteFactoryUtils

class InAppBrowserActivity : SimpleFragmentActivity<InAppBrowserFragment>() {

    override val layoutResId: Int = R.layout.inappbrowser_activity

    /**
     * Lets the fragment label the menu items; nothing happens while no fragment exists.
     */
    override fun onMenuViewChanged(menuView: ActionMenuView) {
        fragment?.applyAutomationLabels(menuView)
    }

    override fun createFragment() = InAppBrowserFragment.create()

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_slide_in_top, R.anim.fade_slide_out_bottom)
    }

    override fun onBackPressed() {
        // A null fragment or a false result both fall through to default back handling.
        if (fragment?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent must carry a data URI or the !! throws. Each extra is written before
        // super.onCreate so it is already on the intent when the base activity builds the screen.
        intent.putExtra("url", intent.data!!.toString())
        intent.putExtra("IAB_ATTACH_AUTH_COOKIE", RouteFactoryUtils.getBooleanQueryParam(intent, "IAB_ATTACH_AUTH_COOKIE"))
        intent.putExtra("headers", RouteFactoryUtils.getQueryParamFromIntent(intent, "headers"))
        intent.putExtra("iab_style", RouteFactoryUtils.getQueryParamFromIntent(intent, "iab_style"))
        intent.putExtra("body", RouteFactoryUtils.getQueryParamFromIntent(intent, "body"))
        intent.putExtra("action", RouteFactoryUtils.getQueryParamFromIntent(intent, "action"))
        super.onCreate(savedInstanceState)
        setToolbarTitle(RouteFactoryUtils.getQueryParamFromIntent(intent, "title"))
        setStatusBarColor(R.color.brand_primary_dark)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        overridePendingTransition(R.anim.fade_slide_in_bottom, R.anim.slide_out_top)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Calls the default back handling directly, bypassing the fragment's
                // onBackPressed, then hides the keyboard.
                super.onBackPressed()
                window.decorView.rootView.hideKeyboard()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(Sydalio.wrapContext(base))
    }
}
