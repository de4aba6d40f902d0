package com.valraren.tda.components.search.results.list.util

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.system.DependencyLocator
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setUrlOrHide
import com.valraren.tda.compkit.ui.viewmodels.ReviewUiModel
import com.valraren.tda.components.search.results.list.models.ui.Board
import com.valraren.tda.components.search.results.list.models.ui.Hotel
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.data.models.search.result.Review

/**
 * Custom view that binds holiday reviews to the UI
 *
 * Note: This view version allows us to set automation tags on each piece of data
 */
class ReviewView: LinearLayout {

	/**
	 * Each constructor inflates the layout into this view, so the lazy lookups below find their
	 * children on first use.
	 */
	constructor(context: Context) : super(context) {
		LayoutInflater.from(context).inflate(R.layout.review_container, this)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		LayoutInflater.from(context).inflate(R.layout.review_container, this)
	}

	constructor(
		context: Context,
		attrs: AttributeSet?,
		defStyleAttr: Int
	) : super(context, attrs, defStyleAttr) {
		LayoutInflater.from(context).inflate(R.layout.review_container, this)
	}

	/**
	 * Children are looked up on first access, which must come after inflation in the constructors.
	 */
	private val hotelRatingImage by lazy {
		findViewById<ImageView>(R.id.result_hotel_rating_image)
	}

	private val boardBannerTv by lazy {
		findViewById<TextView>(R.id.optional_board_banner)
	}

	private val reviewRatingBadge by lazy {
		findViewById<TextView>(R.id.optional_reviews_rating_badge)
	}

	private val reviewImage by lazy {
		findViewById<ImageView>(R.id.optional_reviews_image)
	}

	private val reviewText by lazy {
		findViewById<TextView>(R.id.optional_reviews_tv)
	}

	/**
	 * Provide flight board basis to populate the banner
	 *
	 * @param board The object that holds flight board basis info
	 */
	private fun setBoardBanner(board: Board) {
		if (board.boardName.isNotEmpty()) {
			boardBannerTv.visibility = View.VISIBLE
			Sydalio.setTextValue(boardBannerTv, board.boardName)
			// If either colour fails to parse, the error is logged and the banner keeps its text.
			// If the text colour fails, the background colour is not applied either.
			if (board.boardBoxColor.isNotEmpty()) {
				try {
					boardBannerTv.setTextColor(Color.parseColor(board.boardTextColor))
					boardBannerTv.setBackgroundColor(Color.parseColor(board.boardBoxColor))
				} catch (e: IllegalArgumentException) {
					DependencyLocator.logger().log("boardBanner color", "boardBanner string color can not be parse")
				}
			}
		} else {
			boardBannerTv.visibility = View.GONE
		}
	}

	/**
	 * Set Hotel provider star rating image
	 *
	 * @param ratingImage URL of hotel provider rating image
	 */
	private fun setHotelImage(ratingImage: String?) {
		hotelRatingImage.setUrlOrHide(ratingImage)
	}

	/**
	 * Set review text
	 *
	 * @param review Object that holds review data including review text
	 */
	private fun setReviewText(review: Review) {
		// When the text is null or empty, the view stays hidden.
		if (review.text.isNullOrEmpty().not()) {
			Sydalio.setTextValue(reviewText, review.text)
			reviewText.visibility = View.VISIBLE
		}
	}

	fun bindUiModel(model: ReviewUiModel) {
		val review = Review(
			providerCode = model.reviewProviderCode,
			value = model.reviewValue,
			image = model.reviewImage,
			text = model.reviewText
		)

		// Only the rating image and the board basis come from the model. The other fields are
		// empty strings.
		val hotelInfo = Hotel("", model.ratingImage, "", "")

		val boardInfo = Board(model.boardBasis, "", "")
		bindReview(review, hotelInfo, boardInfo)
	}

	/**
	 * Populate the flight result review box
	 *
	 * @param review Object that holds review info
	 * @param hotelInfo Object that holds hotel review info
	 * @param board Object that holds flight board basis
	 */
	fun bindReview(review: Review?, hotelInfo: Hotel, board: Board) {
		// The previous row's badge, image and text are hidden first. A null review leaves them
		// hidden, but the hotel image and board banner are still bound.
		reviewImage.visibility = View.GONE
		reviewRatingBadge.visibility = View.GONE
		reviewText.visibility = View.GONE
		review?.let {
			// Only this provider code shows a numeric badge. Every other code goes through the
			// image path.
			when (it.providerCode) {
				"BECSQ" -> showReviewRatingBadge(review)
				else -> showReviewImage(review, hotelInfo, board)
			}
			setReviewText(review)
		}
		setHotelImage(hotelInfo.ratingImage)
		setBoardBanner(board)
	}

	/**
	 * Helper functions to set automation tag on boardBannerTv element of the review box
	 */
	fun setAutomationBoardBanner(key: Int, position: Int) {
		boardBannerTv.buildPositionContentDescription(key, position)
	}

	/**
	 * Helper functions to set automation tag on each element of the review box
	 */
	fun setAutomationView(key: Int, position: Int) {
		this.buildPositionContentDescription(key, position)
	}

	/**
	 * Helper functions to set automation tag on each element of the review box
	 */
	fun setAutomationHotelRatingImage(key: Int, position: Int) {
		hotelRatingImage.buildPositionContentDescription(key, position)
	}

	/**
	 * Helper functions to set automation tag on each element of the review box
	 */
	fun setAutomationReviewImage(key: Int, adapterPosition: Int) {
		reviewImage.buildPositionContentDescription(key, adapterPosition)
	}

	/**
	 * Helper functions to set automation tag on each element of the review box
	 */
	fun setAutomationReviewRatingBadge(key: Int, adapterPosition: Int) {
		reviewRatingBadge.buildPositionContentDescription(key, adapterPosition)
	}

	/**
	 * Helper functions to set automation tag on each element of the review box
	 */
	fun setAutomationReviewText(key: Int, adapterPosition: Int) {
		reviewText.buildPositionContentDescription(key, adapterPosition)
	}

	/**
	 * Display review or flight board basis image.
	 *
	 * @param review Object that holds review info
	 * @param hotelInfo Object that holds hotel review info, in case the review has no image
	 * @param board Object that holds flight board basis, in case the review has no image
	 */
	fun showReviewImage(review: Review, hotelInfo: Hotel, board: Board) {
		if (review.image.isNullOrEmpty().not()) {
			val imageLoader = ImageLoader.create(context)
			imageLoader.withUrl(review.image)
			imageLoader.withImageView(reviewImage)
			imageLoader.load()
			reviewImage.visibility = View.VISIBLE
		} else {
			// The view becomes INVISIBLE, keeping its space, only when text, hotel rating image
			// and board name are all present. Otherwise it is GONE and collapses.
			val visibility = if (
				review.text.isNullOrEmpty().not() &&
				hotelInfo.ratingImage.isNullOrEmpty().not() &&
				board.boardName.isNotEmpty()) View.INVISIBLE else View.GONE

			reviewImage.visibility = visibility
		}
	}

	/**
	 * Show review rating badge.
	 *
	 * @param review Object that holds review info
	 */
	fun showReviewRatingBadge(review: Review) {
		// The value is shown as a Float string, so a value of 4 shows as "4.0".
		review.value?.toFloat()?.let { floatValue ->
			if (floatValue.toString().isNotEmpty()) {
				Sydalio.setTextValue(reviewRatingBadge, floatValue.toString())
				reviewRatingBadge.visibility = View.VISIBLE
			}
		}
	}
}
