package com.valraren.tda.compkit.utils

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.net.toUri
import app.system.HtmlUtils
import app.core.system.providers.ContextProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.components.sharing.ShareAnalytics
import com.valraren.tda.core.resources.StringProvider
import java.util.Locale

/**
 * Sharing utils class.
 * Creates the correct sharing intents for various channels.
 */
class SharingUtils(
    val contextProvider: ContextProvider,
    private val stringProvider: StringProvider
) {

    /**
     * The context is fetched from the provider on every access rather than stored.
     */
    private val context: Context
        get() = contextProvider.getContext()

    /**
     * opens a dial screen with the phone_number provides as a parameter.
     *
     */
    fun dialPhone(phoneNo: String) {
        startPhoneIntent(phoneNo = phoneNo, intentAction = Intent.ACTION_DIAL, target = "tel:")
    }

    /**
     * creates an email chooser with a specific title.
     *
     */
    private fun createEmailChooser(emailIntent: Intent): Intent {
        val selectEmail = stringProvider.getString(R.string.select_email_client)

        val chooser = Intent.createChooser(emailIntent, selectEmail)

        // Plain assignment replaces any flags the intent already had. NEW_TASK lets a non-activity
        // context start the chooser.
        emailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        return chooser
    }

    private fun createEmailIntent(to: String?, subject: String?): Intent {
        var toField = to

        // strip a leading "mailto:" since it is added again below
        if (toField.isNullOrEmpty().not() && toField?.startsWith("mailto:") == true) {
            val moIndex = toField?.indexOf("mailto:") ?: 0
            toField = toField?.substring(startIndex = moIndex + "mailto:".length, endIndex = toField.length)
        }

        val emailIntent = Intent()
        emailIntent.action = Intent.ACTION_SEND
        emailIntent.data = Uri.parse("mailto:$toField")

        // The recipient extra is only added for a non-empty address; the subject follows the same
        // rule.
        if (toField.isNullOrEmpty().not()) {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(toField))
        }
        if (subject.isNullOrEmpty().not()) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        return emailIntent
    }

    /**
     * Builds a string that includes the message of the [ShareModel] with
     * the share url.
     */
    fun buildShareText(
        url: String?,
        model: ShareModel?
    ) = if (url.isNullOrEmpty()) {
        // With no URL, the text is just the model message, which is null when the model is null.
        model?.buildMessage()
    } else {
        model?.buildMessage()?.let { "$it $url" } ?: url
    }

    /**
     * opens the google maps app to show specific coordinates.
     *
     * @param onTabOpenMap whether the map should be opened.
     * @param lat latitude.
     * @param lng longitude.
     */
    fun openMapsCoordinates(onTabOpenMap: Boolean, lat: String, lng: String) {
        // When onTabOpenMap is false, nothing happens.
        if (onTabOpenMap) {
            val locationUrl = "geo:$lat,$lng"
            val gmmIntentUri = Uri.parse(locationUrl)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
                // This is limited to the Google Maps package. If Maps is missing, startMapIntent
                // shows a toast instead.
                setPackage("com.google.android.apps.maps")
            }
            startMapIntent(mapIntent)
        }
    }

    /**
     * Opens a chooser with the installed email apps.
     */
    fun openEmailApp() {
        // ACTION_MAIN with CATEGORY_APP_EMAIL opens an email app itself rather than a compose
        // screen.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
        context.startActivity(createEmailChooser(emailIntent = intent))
    }

    /**
     * Sends an HTML email through an email chooser.
     */
    fun sendEmail(to: String, subject: String, body: String) {
        val emailIntent = createEmailIntent(to = to, subject = subject)
        emailIntent.type = "text/html"

        if (body.isNotEmpty())
            // The HTML body is converted to styled text; an empty body adds no text extra.
            emailIntent.putExtra(Intent.EXTRA_TEXT, HtmlUtils.versionSafeHtmlFromHtml(body))

        context.startActivity(createEmailChooser(emailIntent = emailIntent))
    }

    /**
     * Sends a plain text email through an email chooser.
     */
    fun sendPlainEmail(to: String?, subject: String?, body: String?) {
        val emailIntent = createEmailIntent(to = to, subject = subject)
        emailIntent.type = "text/plain"

        if (body.isNullOrEmpty().not())
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)

        context.startActivity(createEmailChooser(emailIntent = emailIntent))
    }

    /**
     * Open google map with specific address to be searched.
     *
     * @param address text address to be search.
     */
    fun openMapsSearch(address: String) {
        // The 0,0 coordinates together with q make the map search for the address text.
        val gmmIntentUri = Uri.parse("geo:0,0?q=${Uri.encode(address)}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            setPackage("com.google.android.apps.maps")
        }
        startMapIntent(mapIntent)
    }

    /**
     * Opens google map application with route from current location to another location.
     *
     * @param latitude location latitude.
     * @param longitude location longitude.
     */
    fun openNavigation(latitude: String, longitude: String) {
        val location = String.format(Locale.getDefault(), "google.navigation:q=%s,%s", latitude, longitude)
        val navigationIntentUri = Uri.parse(location)
        val mapIntent = Intent(Intent.ACTION_VIEW, navigationIntentUri).apply {
            setPackage("com.google.android.apps.maps")
            // This adds NEW_TASK without clearing other flags, unlike startActivitySafely.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startMapIntent(mapIntent)
    }

    /**
     * opens a message screen with the phone_number provides as a parameter.
     *
     */
    fun sendSms(phoneNo: String?) {
        startPhoneIntent(phoneNo = phoneNo, intentAction = Intent.ACTION_SENDTO, target = "smsto:")
    }

    private fun startActivitySafely(shareIntent: Intent) {
        // an Application context can only start activities in a new task
        if (context is Application) {
            // Plain assignment replaces any flags already set on the intent.
            shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        context.startActivity(shareIntent)
    }

    /**
     * Shares content with intents.
     *  @param screenshotUri URI can be null
     *  @param url URL can be null or empty
     *  @param model Model for extra text
     */
    fun shareContent(
        screenshotUri: Uri?,
        url: String?,
        model: ShareModel?
    ) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(
                Intent.EXTRA_TEXT,
                buildShareText(
                    url = url,
                    model = model
                )
            )

            type = if (screenshotUri != null) {
                putExtra(Intent.EXTRA_STREAM, screenshotUri)
                // This grants the receiving app read access to the screenshot URI. Plain
                // assignment replaces earlier flags.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                "image/*"
            } else {
                "text/plain"
            }
        }

        // If no app can handle the share, nothing is started and no analytics event is tracked.
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            model?.shareAction?.let { ShareAnalytics.trackShare(it) }
            // The chooser is created with an empty title.
            Intent.createChooser(shareIntent, "").apply {
                startActivitySafely(this)
            }
        }
    }

    fun shareText(text: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        val chooser = Intent.createChooser(shareIntent, null)
        // The chooser is started through startActivitySafely.
        startActivitySafely(chooser)
    }

    private fun startMapIntent(mapIntent: Intent) {
        if (mapIntent.resolveActivity(context.packageManager) != null) {
            startActivitySafely(mapIntent)
        } else {
            showToast(R.string.core_google_map_is_not_available)
        }
    }

    private fun startPhoneIntent(
        phoneNo: String?,
        intentAction: String,
        target: String
    ) {
        // A null or empty number returns silently; after this check phoneNo is known to be
        // non-null.
        if (phoneNo.isNullOrEmpty()) return
        var tmpPhone = phoneNo
        // The scheme is added only when missing, so "123" becomes "tel:123" while "tel:123" stays
        // unchanged.
        if (tmpPhone.startsWith(target).not()) {
            tmpPhone = "$target${tmpPhone}"
        }
        val callIntent = Intent(intentAction, (tmpPhone.toUri()))
        if (callIntent.resolveActivity(context.packageManager) != null) {
            startActivitySafely(callIntent)
        } else {
            showToast(R.string.core_cannot_resolve_intent)
        }
    }

    fun getVideoUri(videoResId: Int): String =
        "android.resource://${context.packageName}/${videoResId}"

    private fun showToast(
        @StringRes stringId: Int
    ) = Toast.makeText(
        context,
        stringProvider.getString(stringId),
        Toast.LENGTH_LONG
    ).show()
}
