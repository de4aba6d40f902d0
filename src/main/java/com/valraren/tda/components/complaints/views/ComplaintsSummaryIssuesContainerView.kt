/*
 * Shows a vertical list of complaint issues, each row a title and description with edit and delete
 * icons, or one empty-state row when there are none. setIssues rebuilds every row from scratch.
 * The edit icon reports its index to the listener at once. The delete icon first asks for
 * confirmation, then fades and collapses the row, removes it, and only then reports the index.
 * Listener calls go through a nullable reference, so clicks made before setOptionsListener are not
 * reported.
 */
package com.valraren.tda.components.complaints.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.dialogs.DialogModule
import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilderImpl
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.components.complaints.ComplaintsModule
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import k.k.d.animation.fadeOut

class ComplaintsSummaryIssuesContainerView : LinearLayout {

    private var optionsListener: IssueOptionsClickListener? = null

    /**
     * Created on the first delete confirmation and reused afterwards, being reconfigured on each
     * call.
     */
    private val tuiDialog: DialogBuilderImpl by lazy { DialogModule.createDialogBuilder() }

    /**
     * Both this and the analytics below come from module functions when the view is constructed,
     * not from the caller.
     */
    private val stringProvider: StringProvider = ResourcesModule.provideStringProvider()

    private val analytics: ComplaintsAnalytics = ComplaintsModule.createAnalytics()

    interface IssueOptionsClickListener {
        fun onEditIssue(position: Int)
        fun onDeleteIssue(position: Int)
    }

    /**
     * Each constructor sets vertical orientation so rows stack however the view is created.
     */
    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        orientation = VERTICAL
    }

    fun setOptionsListener(listener: IssueOptionsClickListener) {
        optionsListener = listener
    }

    private fun showEmptyState() {
        // Inflated with attachToRoot false and then added explicitly, so the row is added once and
        // gets this LinearLayout's layout params.
        addView(
            LayoutInflater.from(context).inflate(R.layout.complaints_summary_empty_item, this, false)
                .apply {
                    findViewById<TextView>(R.id.complaints_summary_item_title)?.apply {
                        Sydalio.setTextValue(this, stringProvider.getString(R.string.complaints_summary_screen_no_issues))
                        buildContentDescription(stringRes = R.string.complaints_summary_issue_empty)
                    }
                },
        )
    }

    private fun showIssues(issues: List<Pair<String, String>>) {
        // Each row keeps the index it had when built, and deleting does not renumber later rows.
        // With three rows, removing row 0 leaves the next row still reporting 1 until setIssues
        // runs again.
        issues.forEachIndexed { index, issue ->
            val (title, description) = issue
            addView(
                LayoutInflater.from(context).inflate(R.layout.complaints_summary_item, this, false)
                    .apply itemView@{
                        findViewById<TextView>(R.id.complaints_summary_item_title)?.apply {
                            Sydalio.setTextValue(this, title)
                            buildPositionContentDescription(resourceId = R.string.complaints_summary_issue_title, position = index)
                        }
                        findViewById<TextView>(R.id.complaints_summary_item_description)?.apply {
                            Sydalio.setTextValue(this, description)
                            buildPositionContentDescription(resourceId = R.string.complaints_summary_issue_description, position = index)
                        }
                        findViewById<AppCompatImageView>(R.id.complaints_summary_item_delete)
                            ?.apply {
                                buildPositionContentDescription(resourceId = R.string.complaints_summary_issue_delete, position = index)
                                setThrottledClickListener {
                                    showDeleteConfirmation {
                                        // this@itemView is the whole row, not the delete icon, so
                                        // the entire row collapses and is removed.
                                        animateRemoveItem(this@itemView, index)
                                    }
                                }
                            }
                        findViewById<AppCompatImageView>(R.id.complaints_summary_item_edit)
                            ?.apply {
                                buildPositionContentDescription(resourceId = R.string.complaints_summary_issue_edit, position = index)
                                setThrottledClickListener {
                                    optionsListener?.onEditIssue(index)
                                }
                            }
                    },
            )
        }
    }

    private fun animateRemoveItem(view: View, index: Int) {
        // The fade and the height collapse run side by side for the same 150 ms.
        fadeOut(view, duration = 150)
        ValueAnimator().apply {
            duration = 150
            addUpdateListener {
                // The values come from setIntValues, so the cast to Int holds.
                val value = it.animatedValue as Int
                view.layoutParams.also { layoutParams ->
                    layoutParams.height = value
                    // The params are reassigned rather than only changing height, because setting
                    // layoutParams requests a new layout each frame.
                    view.layoutParams = layoutParams
                }
            }
            // A row 120 px tall shrinks from 120 to 0 over 150 ms.
            setIntValues(view.height, 0)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    removeView(view)
                    // The listener learns of the deletion only after the row has left the layout,
                    // using the index captured when the row was built.
                    optionsListener?.onDeleteIssue(index)
                }
            })
            start()
        }
    }

    fun setIssues(issues: List<Pair<String, String>> = emptyList()) {
        // The default empty list, like any empty list, leads to the empty-state row.
        removeAllViews()
        if (issues.isNotEmpty()) {
            showIssues(issues)
        } else {
            showEmptyState()
        }
    }

    private fun showDeleteConfirmation(action: () -> Unit) {
        with(tuiDialog) {
            // The positive button tracks "yes" and runs the removal; the negative one tracks "no"
            // and dismisses the dialog.
            configure(
                DialogConfig.createFromResources(
                    title = R.string.complaints_summary_screen_delete_issue_title,
                    message = R.string.complaints_summary_screen_delete_issue_message,
                    positiveButton = R.string.Action_label_delete,
                    negativeButton = R.string.Action_label_cancel,
                    positiveClickAction = { _, _ ->
                        analytics.trackComplaintDeletion("yes")
                        action.invoke()
                    },
                    negativeClickAction = { _, _ ->
                        analytics.trackComplaintDeletion("no")
                        dismiss()
                    },
                ),
            )
            // Shown only after configure, so the dialog always carries the texts and actions for
            // this deletion.
            show()
        }
    }

    companion object
}
