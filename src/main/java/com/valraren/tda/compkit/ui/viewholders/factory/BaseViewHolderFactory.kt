/*
 * Turns an integer view type into a view holder whose layout has been inflated against the given
 * parent, returning null for any type it does not know. createViewHolder first asks whether the
 * type is in the separator, button or item id lists and, if so, hands it to the matching builder.
 * Otherwise it matches the remaining ids one by one. One holder class can serve several ids, each
 * with a different layout; SeparatorViewHolder, DescriptionViewHolder and InfoCardImageViewHolder
 * are reused this way. A new separator, button or item id has to be added both to its builder's
 * when and to the matching list, or the routing never reaches that builder.
 */
package com.valraren.tda.compkit.ui.viewholders.factory

import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.CardCheckBoxTitleDescriptionViewHolder
import com.valraren.tda.compkit.ui.viewholders.CardListingViewHolder
import com.valraren.tda.compkit.ui.viewholders.CardTitleListingViewHolder
import com.valraren.tda.compkit.ui.viewholders.CategoriesViewHolder
import com.valraren.tda.compkit.ui.viewholders.CenteredTextViewHolder
import com.valraren.tda.compkit.ui.viewholders.ChevronButtonViewHolder
import com.valraren.tda.compkit.ui.viewholders.ContactViewHolder
import com.valraren.tda.compkit.ui.viewholders.DescriptionViewHolder
import com.valraren.tda.compkit.ui.viewholders.DetailTextWithIconViewHolder
import com.valraren.tda.compkit.ui.viewholders.GenericContentViewHolder
import com.valraren.tda.compkit.ui.viewholders.HeaderTitleViewHolder
import com.valraren.tda.compkit.ui.viewholders.HeaderTitleWithActionsViewHolder
import com.valraren.tda.compkit.ui.viewholders.ImageTitleSubtitleViewHolder
import com.valraren.tda.compkit.ui.viewholders.InfoBannerViewHolder
import com.valraren.tda.compkit.ui.viewholders.InfoCardImageViewHolder
import com.valraren.tda.compkit.ui.viewholders.ListHeaderSubTitleViewHolder
import com.valraren.tda.compkit.ui.viewholders.ListInfoCardViewHolder
import com.valraren.tda.compkit.ui.viewholders.ListingViewHolder
import com.valraren.tda.compkit.ui.viewholders.LocationViewHolder
import com.valraren.tda.compkit.ui.viewholders.MapInfoCardViewHolder
import com.valraren.tda.compkit.ui.viewholders.OrderedItemViewHolder
import com.valraren.tda.compkit.ui.viewholders.PrimaryButtonViewHolder
import com.valraren.tda.compkit.ui.viewholders.ProgressBarViewHolder
import com.valraren.tda.compkit.ui.viewholders.ReviewViewHolder
import com.valraren.tda.compkit.ui.viewholders.SecondaryButtonViewHolder
import com.valraren.tda.compkit.ui.viewholders.SecondaryTitleViewHolder
import com.valraren.tda.compkit.ui.viewholders.SectionTitleViewHolder
import com.valraren.tda.compkit.ui.viewholders.SeparatorViewHolder
import com.valraren.tda.compkit.ui.viewholders.SpacingDividerViewHolder
import com.valraren.tda.compkit.ui.viewholders.SubHeaderTextViewHolder
import com.valraren.tda.compkit.ui.viewholders.SwitchAddBookingFooterViewHolder
import com.valraren.tda.compkit.ui.viewholders.TertiaryButtonViewHolder
import com.valraren.tda.compkit.ui.viewholders.TertiaryButtonWithSubtitleViewHolder
import com.valraren.tda.compkit.ui.viewholders.TitleListingViewHolder
import com.valraren.tda.compkit.ui.viewholders.TitleViewHolder
import com.valraren.tda.compkit.ui.viewholders.TruncatedTextViewHolder
import com.valraren.tda.compkit.ui.viewholders.TuiIconViewHolder
import com.valraren.tda.compkit.ui.viewholders.TwoColumnsLayoutHeaderViewHolder
import com.valraren.tda.compkit.ui.viewholders.UnOrderedItemViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.destinationcontent.adapters.viewholders.DestinationWhatToDoItemViewHolder
import com.valraren.tda.core.utils.braze.holder.BrazeTextContentCardViewHolder

object BaseViewHolderFactory {

    @JvmStatic
    fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
        // The three list checks run before the single-id branches, so an id placed in a list and
        // also given its own branch would take the list route. As shown, no id appears in both
        // places, so the order does not change any result today.
        return when {
            // Example: 20004 is in separatorTypes, so it goes to createSeparatorViewHolder, which
            // inflates viewholder_separator_icon into a SeparatorViewHolder.
            isSeparatorType(viewType) -> createSeparatorViewHolder(parent, viewType)
            isButtonType(viewType) -> createButtonViewHolder(parent, viewType)
            isItemType(viewType) -> createItemViewHolder(parent, viewType)
            viewType == 1000 -> TuiIconViewHolder(parent.inflate(R.layout.viewholder_tui_icon))
            viewType == 1001 -> InfoCardImageViewHolder(parent.inflate(R.layout.viewholder_info_card_image))
            // Same holder class as 1001 but a different layout, so the two rows can look different
            // while sharing binding logic.
            viewType == 1004 -> InfoCardImageViewHolder(parent.inflate(R.layout.viewholder_info_card_overflow_image))
            viewType == 3000 -> MapInfoCardViewHolder(parent.inflate(R.layout.viewholder_map_info_card))
            viewType == 1002 -> ListInfoCardViewHolder(parent.inflate(R.layout.viewholder_list_info_card_container))
            viewType == 4001 -> ProgressBarViewHolder(parent.inflate(R.layout.viewholder_progress_bar))
            viewType == 10004 -> TitleListingViewHolder(parent.inflate(R.layout.viewholder_title_listing))
            viewType == 10005 -> CardTitleListingViewHolder(parent.inflate(R.layout.viewholder_card_title_listing))
            viewType == 10006 -> CardListingViewHolder(parent.inflate(R.layout.viewholder_card_listing))
            viewType == 10007 -> TitleViewHolder(parent.inflate(R.layout.viewholder_title))
            viewType == 10008 -> SecondaryTitleViewHolder(parent.inflate(R.layout.viewholder_secondary_title))
            viewType == 10033 -> HeaderTitleViewHolder(parent.inflate(R.layout.viewholder_header_title))
            viewType == 10013 -> ListHeaderSubTitleViewHolder(parent.inflate(R.layout.viewholder_list_header_subtitle))
            viewType == 10014 -> CenteredTextViewHolder(parent.inflate(R.layout.viewholder_centered_text))
            viewType == 10015 -> CardCheckBoxTitleDescriptionViewHolder(
                parent.inflate(
                    R.layout.viewholder_card_checkbox_title_description
                )
            )
            viewType == 10020 -> TruncatedTextViewHolder(parent.inflate(R.layout.truncated_text_viewholder))
            viewType == 10030 -> SubHeaderTextViewHolder(parent.inflate(R.layout.subheader_text_viewholder))
            viewType == 6000 -> TwoColumnsLayoutHeaderViewHolder(parent.inflate(R.layout.two_columns_layout_header))
            viewType == 10031 -> LocationViewHolder(
                parent.inflate(
                    R.layout.viewholder_location
                )
            )
            viewType == 10036 -> InfoBannerViewHolder(parent.inflate(R.layout.viewholder_info_banner))
            viewType == 10032 -> CategoriesViewHolder(parent.inflate(R.layout.viewholder_categories))
            viewType == 10034 -> SwitchAddBookingFooterViewHolder(
                parent.inflate(
                    R.layout.switch_add_booking_footer
                )
            )
            viewType == 10037 -> SectionTitleViewHolder(parent.inflate(R.layout.viewholder_section_title))
            viewType == 10038 -> ContactViewHolder(parent.inflate(R.layout.viewholder_contact))
            viewType == 10039 -> DetailTextWithIconViewHolder(parent.inflate(R.layout.viewholder_detail_text_with_icon))
            // This branch builds a holder from a package outside compkit, so the factory also
            // serves content-card rows.
            viewType == 22000 -> BrazeTextContentCardViewHolder(parent.inflate(R.layout.braze_text_content_card_viewholder))
            viewType == 10042 -> HeaderTitleWithActionsViewHolder(parent.inflate(R.layout.header_title_with_actions_viewholder))
            viewType == 10043 -> ReviewViewHolder(parent.inflate(R.layout.review_viewholder))
            else -> null
        }
    }

    /**
     * Its five cases are exactly the ids in buttonTypes. Any other int returns null, including
     * when this is called directly rather than through createViewHolder.
     */
    fun createButtonViewHolder(
        parent: ViewGroup,
        buttonType: Int
    ): BaseViewHolder<out BaseViewModel>? = when (buttonType) {
        10010 -> PrimaryButtonViewHolder(parent.inflate(R.layout.viewholder_primary_button))
        20011 -> SecondaryButtonViewHolder(parent.inflate(R.layout.viewholder_secondary_button))
        1003 -> TertiaryButtonViewHolder(parent.inflate(R.layout.viewholder_tertiary_button))
        1005 -> TertiaryButtonWithSubtitleViewHolder(parent.inflate(R.layout.viewholder_tertiary_button_subtitle))
        10018 -> ChevronButtonViewHolder(parent.inflate(R.layout.chevron_button_viewholder))
        else -> null
    }

    /**
     * Its eight cases are exactly the ids in itemTypes. Unlisted ints return null.
     */
    fun createItemViewHolder(
        parent: ViewGroup,
        buttonType: Int
    ): BaseViewHolder<out BaseViewModel>? = when (buttonType) {
        10001 -> DescriptionViewHolder(parent.inflate(R.layout.viewholder_description))
        // Same DescriptionViewHolder as 10001, inflated from the layout variant that includes a
        // separator.
        10002 -> DescriptionViewHolder(parent.inflate(R.layout.viewholder_description_with_separator))
        10011 -> UnOrderedItemViewHolder(parent.inflate(R.layout.viewholder_unordered))
        10012 -> OrderedItemViewHolder(parent.inflate(R.layout.viewholder_ordered))
        10019 -> GenericContentViewHolder(parent.inflate(R.layout.excursion_generic_content))
        10040 -> DestinationWhatToDoItemViewHolder(parent.inflate(R.layout.viewholder_base_item))
        10041 -> ImageTitleSubtitleViewHolder(parent.inflate(R.layout.viewholder_image_title_subtitle))
        10003 -> ListingViewHolder(parent.inflate(R.layout.viewholder_listing))
        else -> null
    }

    /**
     * Its thirteen cases match separatorTypes exactly. Every case builds SeparatorViewHolder
     * except 10017.
     */
    fun createSeparatorViewHolder(
        parent: ViewGroup,
        separatorType: Int
    ): BaseViewHolder<out BaseViewModel>? = when (separatorType) {
        20006 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_separator))
        20003 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_separator_card_top))
        20002 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_separator_card_bottom))
        20005 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_separator_blank))
        20000 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_separator_card))
        20007 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_simple_separator))
        20008 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_simple_separator_inset))
        20009 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_simple_separator_with_bg))
        20004 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_separator_icon))
        20010 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_separator_blank_half))
        // The one separator id that builds SpacingDividerViewHolder instead of
        // SeparatorViewHolder.
        10017 -> SpacingDividerViewHolder(parent.inflate(R.layout.layout_spacing_divider))
        20012 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_separator_no_margins))
        20013 -> SeparatorViewHolder(parent.inflate(R.layout.viewholder_separator_lateral_margins))
        else -> null
    }

    /**
     * The three checks below scan the top-level lists with contains, so each call walks the list
     * in order.
     */
    fun isButtonType(viewType: Int) = buttonTypes.contains(viewType)

    fun isItemType(viewType: Int) = itemTypes.contains(viewType)

    fun isSeparatorType(viewType: Int) = separatorTypes.contains(viewType)
}
