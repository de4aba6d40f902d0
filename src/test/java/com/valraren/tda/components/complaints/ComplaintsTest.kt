package com.valraren.tda.components.complaints

import com.valraren.tda.testing.*
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.components.complaints.fragments.ComplaintsFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsSubmitFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsSubmittedFragment
import com.valraren.tda.components.complaints.fragments.ComplaintsSummaryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
import stubserver.StubServer

/**
 * The complaint wizard of the signed-in traveller's booking, raised from the trip's contact page
 * (build's own market): the traveller's details (checked by the backend), the issue picked through
 * the selectors, the summary, a photo and a document uploaded, the submit and the list of submitted
 * complaints.
 */
@RunWith(AppProcessRunner::class)
class ComplaintsTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        app.launchToHome()
        app.logInFromAccountTab("anna.smith@example.com", "Sunshine2031")
        app.tapView(R.id.tabHighlights)
        app.tapView(R.id.tabTrips)
        app.tap("Contact us")
        app.tap("Raise a complaint")
    }

    /** The selectors screen's item at [position], scrolled into the window as a user does. */
    private fun item(position: Int): View? {
        val list = app.waitForView<RecyclerView>(R.id.base_recycler_list)
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }

    /** Picks the first choice of the selectors screen's last dropdown, as a tap on it does. */
    private fun pickInLastDropdown() {
        var dropdown: AutoCompleteTextView? = null
        waitUntil({ "no dropdown shows; the screen shows ${app.texts()}" }) {
            val count = app.waitForView<RecyclerView>(R.id.base_recycler_list).adapter!!.itemCount
            dropdown = (count - 1 downTo 0).firstNotNullOfOrNull { item(it)?.findViewById(R.id.autoCompleteTextView) }
            dropdown != null
        }
        dropdown!!.onItemClickListener!!.onItemClick(null, null, 1, 0)
        AppStart.settle()
    }

    /** Picks [file] through the upload button's option at [option], as the system's file chooser hands it back. */
    private fun attach(file: File, option: Int) {
        app.waitForView<View>(R.id.complaints_upload_button).performClick()
        AppStart.settle()
        app.waitForView<RecyclerView>(R.id.rv_options).getChildAt(option).performClick()
        AppStart.settle()
        val chooser = shadowOf(app.current()).nextStartedActivityForResult!!
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        shadowOf(app.current()).receiveResult(chooser.intent, Activity.RESULT_OK,
            Intent().setData(FileProvider.getUriForFile(context, "${context.packageName}.provider", file)))
    }

    @Test
    fun aComplaintIsCheckedPickedSummarisedUploadedAndSubmitted() {
        assertTrue(app.visibleFragment() is ComplaintsFragment)
        // The booking's traveller is proposed; an emptied field is refused on the screen.
        assertEquals("TDA123456", app.waitForView<EditText>(R.id.complaint_booking_ref_edit_text).text.toString())
        assertEquals("Smith", app.waitForView<EditText>(R.id.complaint_surname_edit_text).text.toString())
        app.waitForView<EditText>(R.id.complaint_first_name_edit_text).setText("")
        app.tap(app.waitForView(R.id.submit_button))
        app.assertShows("Complaints details empty field")
        // Someone other than the booking's traveller is refused by the backend.
        app.waitForView<EditText>(R.id.complaint_first_name_edit_text).setText("Anna")
        app.waitForView<EditText>(R.id.complaint_surname_edit_text).setText("Jones")
        app.waitForView<EditText>(R.id.complaint_email_edit_text).setText("anna.smith@example.com")
        app.tap(app.waitForView(R.id.submit_button))
        app.assertShows("Complaints details validation error title")

        app.waitForView<EditText>(R.id.complaint_surname_edit_text).setText("Smith")
        app.tap(app.waitForView(R.id.submit_button))
        repeat(4) { pickInLastDropdown() } // area, category, subcategory, reason
        app.waitForView<EditText>(R.id.text_input_edit_text).setText("Dirty towels")
        app.tap(item(app.waitForView<RecyclerView>(R.id.base_recycler_list).adapter!!.itemCount - 1)!!) // the save button

        assertTrue(app.visibleFragment() is ComplaintsSummaryFragment)
        app.assertShows("Accommodation", "Room")
        app.tap(app.waitForView(R.id.complaints_submit_button))
        // A photo and a document picked in the system's file chooser are uploaded (FileUploadWorker).
        val photo = File(context.cacheDir, "towels.png")
        Files.copy(StubServer.defaultDataDirectory().resolve("placeholder.png"), photo.toPath())
        attach(photo, 0) // gallery
        attach(File(context.cacheDir, "receipt.pdf").apply { writeText("%PDF-1.4 receipt") }, 1) // documents
        assertTrue(AppStart.waitFor { app.texts().any { it.endsWith("Complaints upload number attached files 2") } && app.waitForView<View>(R.id.complaints_upload_submit_button).isEnabled })
        assertFalse(app.shows("Core error retry")) // an uploaded file offers no retry
        app.tap(app.waitForView(R.id.complaints_upload_submit_button))
        assertTrue(app.visibleFragment() is ComplaintsSubmitFragment)
        app.assertShows("Complaints submitting submitted header")
        val problem = ((server.data().stored("complaints").single() as Map<*, *>)["problems"] as List<*>).single() as Map<*, *>
        assertEquals(listOf("ACCOMMODATION", "ROOM", "CLEANLINESS", "NOT_CLEANED", mapOf("DETAILS" to "Dirty towels")),
            listOf(problem["area"], problem["category"], problem["subcategory"], problem["reason"], problem["additionalFields"]))
        val attached = ((server.data().stored("complaints").single() as Map<*, *>)["files"] as List<*>).map { it as Map<*, *> }
        assertEquals(setOf("towels.png", "receipt.pdf"), attached.map { it["name"] }.toSet())
        assertEquals(server.data().stored("uploads").map { (it as Map<*, *>)["key"] }.toSet(), attached.map { it["key"] }.toSet())

        app.openRoute(context.getString(R.string.module_config_complaints_submitted))
        assertTrue(app.visibleFragment() is ComplaintsSubmittedFragment)
        app.assertShows("Complaints existing complaints submitted")
    }

    @Test
    fun anUprightPhotoIsUploadedResizedWithinTheLimitOnItsLongerSide() {
        // The details, the issue and its summary, as above, up to the uploads.
        app.waitForView<EditText>(R.id.complaint_email_edit_text).setText("anna.smith@example.com")
        app.tap(app.waitForView(R.id.submit_button))
        repeat(4) { pickInLastDropdown() } // area, category, subcategory, reason
        app.waitForView<EditText>(R.id.text_input_edit_text).setText("Dirty towels")
        app.tap(item(app.waitForView<RecyclerView>(R.id.base_recycler_list).adapter!!.itemCount - 1)!!) // the save button
        app.tap(app.waitForView(R.id.complaints_submit_button))
        // A phone photo taken upright, 3000 wide and 4000 high, both sides above the 1920 px limit;
        // the copy uploaded is scaled down to 1920 on its longer side.
        val photo = File(context.cacheDir, "upright.jpg")
        ImageIO.write(BufferedImage(3000, 4000, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        attach(photo, 0) // gallery
        assertTrue(AppStart.waitFor { app.texts().any { it.endsWith("Complaints upload number attached files 1") } && app.waitForView<View>(R.id.complaints_upload_submit_button).isEnabled })

        val resized = ImageIO.read(context.cacheDir.listFiles { file -> file.name.startsWith("TEMP_") }!!.single())
        assertEquals(listOf(1440, 1920), listOf(resized.width, resized.height))
    }
}
