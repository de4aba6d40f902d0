/*
 * Carries the data a header shows and passes it between Android components as a Parcelable. This
 * covers a text or resource-id title and subtitle, an icon, carousel images, share and concept
 * models and a brand image URL. The constructors fill any id, tab type or icon they don't take
 * with ID_NOT_SET (-1), and constructors taking a titleId leave the text title empty. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Title, subtitle,
 * icon and titleId are open getters over private backing fields, so a subclass's values are what
 * get parcelled, compared and hashed.
 */
package com.valraren.tda.compkit.ui.containers

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.ConceptViewModel

/**
 * The creator is the companion object named CREATOR, which Java sees as a static CREATOR field.
 */
@SuppressLint("ParcelCreator")
open class HeaderContainer : Parcelable {

    /**
     * ID_NOT_SET (-1) when the constructor used takes no tab type.
     */
    val tabType: Int
    open val title: String get() = titleValue
    private val titleValue: String
    open val subTitle: String get() = subTitleValue
    private val subTitleValue: String
    open val icon: Int get() = iconValue
    @field:DrawableRes
    private val iconValue: Int
    /**
     * May be null from the constructors, but the Parcel constructor always builds a list, so null
     * is read back as an empty list.
     */
    val headerImages: List<CarouselImageViewModel>?
    open val titleId: Int get() = titleIdValue
    private val titleIdValue: Int
    /**
     * Has no getter; it is set only through the two-id constructor and is read only by
     * writeToParcel, equals and hashCode.
     */
    private val subTitleId: Int
    val shareModel: ShareModel?
    val conceptViewModel: ConceptViewModel?
    val hotelBrandImageUrl: String?

    constructor(parcel: Parcel) {
        // Field order must mirror writeToParcel exactly; reordering one side without the other
        // misreads every later field.
        tabType = parcel.readInt()
        // A null string read from the parcel becomes empty, so the text title and subtitle are
        // never null.
        titleValue = parcel.readString().orEmpty()
        subTitleValue = parcel.readString().orEmpty()
        iconValue = parcel.readInt()
        headerImages = ArrayList<CarouselImageViewModel>().apply {
            parcel.readTypedList(this, CarouselImageViewModel.CREATOR)
        }
        titleIdValue = parcel.readInt()
        subTitleId = parcel.readInt()
        // Each nested parcelable is read with its own class's loader.
        shareModel = parcel.readParcelable(ShareModel::class.java.classLoader)
        conceptViewModel = parcel.readParcelable(ConceptViewModel::class.java.classLoader)
        hotelBrandImageUrl = parcel.readString()
    }

    @JvmOverloads
    constructor(
        title: String,
        subTitle: String,
        hotelBrandImageUrl: String?,
        @DrawableRes icon: Int,
        tabType: Int,
        headerImages: List<CarouselImageViewModel>?,
        shareModel: ShareModel? = null,
        conceptViewModel: ConceptViewModel? = ConceptViewModel()
    ) {
        this.tabType = tabType
        titleValue = title
        subTitleValue = subTitle
        iconValue = icon
        this.headerImages = headerImages
        // In the text-title form, both resource ids are unset.
        titleIdValue = ID_NOT_SET
        subTitleId = ID_NOT_SET
        this.shareModel = shareModel
        this.conceptViewModel = conceptViewModel
        this.hotelBrandImageUrl = hotelBrandImageUrl
    }

    /**
     * Resource-id title form: the text title is empty, tabType is ID_NOT_SET and
     * hotelBrandImageUrl is always null.
     */
    @JvmOverloads
    constructor(
        titleId: Int,
        subTitle: String,
        @DrawableRes icon: Int,
        headerImages: List<CarouselImageViewModel>?,
        shareModel: ShareModel? = null,
        conceptViewModel: ConceptViewModel? = ConceptViewModel()
    ) {
        tabType = ID_NOT_SET
        subTitleValue = subTitle
        titleIdValue = titleId
        subTitleId = ID_NOT_SET
        titleValue = ""
        iconValue = icon
        this.headerImages = headerImages
        this.shareModel = shareModel
        this.conceptViewModel = conceptViewModel
        hotelBrandImageUrl = null
    }

    /**
     * Title and subtitle both come as ids; here shareModel and conceptViewModel have no defaults
     * and may be passed as null.
     */
    constructor(
        titleId: Int,
        subTitleId: Int,
        @DrawableRes icon: Int,
        headerImages: List<CarouselImageViewModel>?,
        shareModel: ShareModel?,
        conceptViewModel: ConceptViewModel?
    ) {
        tabType = ID_NOT_SET
        this.subTitleId = subTitleId
        titleIdValue = titleId
        subTitleValue = ""
        titleValue = ""
        iconValue = icon
        this.headerImages = headerImages
        this.shareModel = shareModel
        this.conceptViewModel = conceptViewModel
        hotelBrandImageUrl = null
    }

    /**
     * This constructor and the next five delegate to the text-title form. The icon is ID_NOT_SET
     * unless one is passed, and hotelBrandImageUrl is null except in the form that takes it.
     */
    constructor(
        title: String,
        subTitle: String,
        tabType: Int,
        headerImages: List<CarouselImageViewModel>?
    ) : this(
        title,
        subTitle,
        null,
        ID_NOT_SET,
        tabType,
        headerImages,
        null,
        ConceptViewModel()
    )

    constructor(
        title: String,
        subTitle: String,
        tabType: Int,
        headerImages: List<CarouselImageViewModel>?,
        shareModel: ShareModel?,
        conceptViewModel: ConceptViewModel
    ) : this(
        title,
        subTitle,
        null,
        ID_NOT_SET,
        tabType,
        headerImages,
        shareModel,
        conceptViewModel
    )

    /**
     * Same as the text-title form with the icon moved last; conceptViewModel must be non-null
     * here.
     */
    constructor(
        title: String,
        subTitle: String,
        hotelBrandImageUrl: String?,
        tabType: Int,
        headerImages: List<CarouselImageViewModel>?,
        shareModel: ShareModel?,
        conceptViewModel: ConceptViewModel,
        @DrawableRes icon: Int
    ) : this(
        title,
        subTitle,
        hotelBrandImageUrl,
        icon,
        tabType,
        headerImages,
        shareModel,
        conceptViewModel
    )

    constructor(
        title: String,
        subTitle: String,
        headerImages: List<CarouselImageViewModel>?
    ) : this(
        title,
        subTitle,
        null,
        ID_NOT_SET,
        -1,
        headerImages,
        null,
        ConceptViewModel()
    )

    constructor(
        title: String,
        @DrawableRes icon: Int,
        tabType: Int,
        headerImages: List<CarouselImageViewModel>?
    ) : this(
        title,
        "",
        null,
        icon,
        tabType,
        headerImages,
        null,
        ConceptViewModel()
    )

    constructor(title: String, @DrawableRes icon: Int, headerImages: List<CarouselImageViewModel>?) : this(
        title,
        "",
        null,
        icon,
        ID_NOT_SET,
        headerImages,
        null,
        ConceptViewModel()
    )

    /**
     * Delegates to the two-id form with subTitleId unset, so the subtitle text is empty.
     */
    constructor(
        titleId: Int,
        @DrawableRes icon: Int,
        headerImages: List<CarouselImageViewModel>?
    ) : this(
        titleId,
        ID_NOT_SET,
        icon,
        headerImages,
        null,
        ConceptViewModel()
    )

    /**
     * Same as above with no header images, so headerImages stays null.
     */
    constructor(titleId: Int, @DrawableRes icon: Int) : this(
        titleId,
        ID_NOT_SET,
        icon,
        null,
        null,
        ConceptViewModel()
    )

    /**
     * No file descriptors are written, so the contents mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HeaderContainer> {

        const val ID_NOT_SET = -1

        override fun createFromParcel(parcel: Parcel): HeaderContainer {
            return HeaderContainer(parcel)
        }

        override fun newArray(size: Int): Array<HeaderContainer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes through the open getters, so a subclass's overridden values are stored, and
     * createFromParcel rebuilds a plain HeaderContainer holding them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(tabType)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeInt(icon)
        // A null list is written as a marker that the Parcel constructor reads back as an empty
        // list.
        dest.writeTypedList(headerImages)
        dest.writeInt(titleId)
        dest.writeInt(subTitleId)
        dest.writeParcelable(shareModel, flags)
        dest.writeParcelable(conceptViewModel, flags)
        dest.writeString(hotelBrandImageUrl)
    }

    /**
     * Compares the same ten values that are parcelled, using the open getters, so subclass
     * overrides take part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderContainer) return false

        if (tabType != other.tabType) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (icon != other.icon) return false
        if (headerImages != other.headerImages) return false
        if (titleId != other.titleId) return false
        if (subTitleId != other.subTitleId) return false
        if (shareModel != other.shareModel) return false
        if (conceptViewModel != other.conceptViewModel) return false
        if (hotelBrandImageUrl != other.hotelBrandImageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in the same values as equals with multiplier 31, so equal containers hash equally;
        // each null reference adds 0.
        var result = tabType
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        result = 31 * result + icon
        result = 31 * result + (headerImages?.hashCode() ?: 0)
        result = 31 * result + titleId
        result = 31 * result + subTitleId
        result = 31 * result + (shareModel?.hashCode() ?: 0)
        result = 31 * result + (conceptViewModel?.hashCode() ?: 0)
        result = 31 * result + (hotelBrandImageUrl?.hashCode() ?: 0)
        return result
    }
}
