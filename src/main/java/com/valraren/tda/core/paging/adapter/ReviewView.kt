/*
 * Shows a search result's board banner, hotel rating image and review text inside a LinearLayout
 * filled from review_container. Each constructor inflates that layout into the view itself. The
 * child views are then looked up by id only when first used, so nothing may touch them before
 * inflation. Each setter decides visibility from its input: an empty board name hides the banner,
 * but an empty review text leaves the text view as it was.
 */
package com.valraren.tda.core.paging.adapter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setUrlOrHide
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.data.models.search.result.Review
import com.google.firebase.crashlytics.FirebaseCrashlytics

 class ReviewView : LinearLayout {

    /**
     * Each lookup runs once, on first access, and is then cached; it depends on the constructor
     * having already inflated the layout.
     */
    private val hotelRatingImage: ImageView by lazy { findViewById(R.id.result_hotel_rating_image) }
    private val boardBannerTv: TextView by lazy { findViewById(R.id.optional_board_banner) }
    private val reviewRatingBadge: TextView by lazy { findViewById(R.id.optional_reviews_rating_badge) }
    private val reviewImage: ImageView by lazy { findViewById(R.id.optional_reviews_image) }
    private val reviewText: TextView by lazy { findViewById(R.id.optional_reviews_tv) }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.review_container, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.review_container, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.review_container, this)
    }

    private fun setBoardBanner(board: Board) {
        if (board.boardName.isNotEmpty()) {
            boardBannerTv.visibility = View.VISIBLE
            Sydalio.setTextValue(boardBannerTv, board.boardName)
            // The colors are applied only when a box color is given. The text color is parsed
            // first, so if it is malformed the background is left unchanged too.
            if (board.boardBoxColor.isNotEmpty()) {
                try {
                    boardBannerTv.setTextColor(Color.parseColor(board.boardTextColor))
                    boardBannerTv.setBackgroundColor(Color.parseColor(board.boardBoxColor))
                } catch (e: IllegalArgumentException) {
                    // A color string Color.parseColor can't read, such as an empty or misspelled
                    // one, only records a Crashlytics key; the banner stays visible with its
                    // default colors.
                    FirebaseCrashlytics.getInstance().setCustomKey("boardBanner color", "boardBanner string color can not be parse")
                }
            }
        } else {
            boardBannerTv.visibility = View.GONE
        }
    }

    private fun setHotelImage(ratingImage: String) {
        hotelRatingImage.setUrlOrHide(ratingImage)
    }

    private fun setReviewText(review: Review) {
        // Nothing hides the view when the text is null or empty, so it keeps whatever visibility
        // the layout or an earlier call gave it.
        if (review.text.isNullOrEmpty().not()) {
            Sydalio.setTextValue(reviewText, review.text.toString())
            reviewText.visibility = View.VISIBLE
        }
    }
}
