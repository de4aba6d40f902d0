/*
 * Shows one document image full screen, zoomable, from the URI in the launching intent's data,
 * with the toolbar title taken from the TITLE extra. Android calls attachBaseContext first, then
 * onCreate, which looks up the image view and then loads the image; the toolbar's home button
 * closes the screen.
 */
package com.valraren.tda.components.documents

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.sydalio.android.Sydalio
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.valraren.tda.R
import com.valraren.tda.compkit.base.activities.BasePresenterView
import com.valraren.tda.compkit.base.basemvp.BaseActivity
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl

class DocumentViewerActivity : BaseActivity<BasePresenterImpl<BasePresenterView>, BasePresenterView>() {

    /**
     * The layout resource the base activity reads through layoutResId.
     */
    private val layoutId: Int = R.layout.document_viewer_activity

    /**
     * Assigned in onCreate; loadImageFromIntent reads it, so calling that method before onCreate
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var imageView: SubsamplingScaleImageView

    /**
     * Wraps the incoming context with Sydalio before the base class stores it, so resources
     * looked up through this activity's context go through that wrapper.
     */
    override fun attachBaseContext(newBase: Context) {
        val sydalioWrapper = Sydalio.wrapContext(newBase)
        super.attachBaseContext(sydalioWrapper)
    }

    override val layoutResId: Int
        get() = layoutId

    override fun initToolbar(): Toolbar? {
        // The toolbar comes back null when the base class provides none, so the icon is set only
        // if it exists, while the title is still passed on.
        val toolbar = super.initToolbar()
        toolbar?.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        // A missing TITLE extra, or missing extras, passes null as the title.
        setToolbarTitle(intent.extras?.getString(TITLE))
        return toolbar
    }

    /**
     * With no data URI the view is left empty and no scale type is set.
     */
    fun loadImageFromIntent() {
        val data: Uri? = intent.data
        if (data != null) {
            imageView.setImage(ImageSource.uri(data))
            // The minimum scale type is passed as the raw value 4 rather than a named constant.
            imageView.setMinimumScaleType(4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHomeAsUpEnabled(true)
        // This lookup must stay ahead of loadImageFromIntent, which uses imageView.
        imageView = findViewById(R.id.document_container)
        loadImageFromIntent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // The toolbar's home arrow closes the activity instead of going through the base
            // handling.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    companion object {
        const val TITLE = "title"
    }
}
