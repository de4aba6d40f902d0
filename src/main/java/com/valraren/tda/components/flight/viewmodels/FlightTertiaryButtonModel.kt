/*
 * Models a tertiary button on flight screens. Beyond the title data held by
 * TertiaryButtonViewModel, it carries a LaunchType, optional map coordinates and an optional
 * transport. Parcelling writes and reads only the superclass state and the coordinates. After a
 * round trip through CREATOR, launchType and transport therefore come back as DEFAULT and null.
 * Because equals compares all three added fields, a parcelled copy never equals its original once
 * launchType or transport was set.
 */
package com.valraren.tda.components.flight.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.valraren.network.models.response.booking.garda.bookingproduct.transport.Transport
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel

class FlightTertiaryButtonModel : TertiaryButtonViewModel {

    /**
     * These three fields are mutable, so a caller can change them after construction, and equals
     * and hashCode follow the changes.
     */
    var launchType: LaunchType = LaunchType.DEFAULT
    var coordinates: LatLng? = null
    var transport: Transport? = null

    /**
     * The superclass always gets an empty target and slide button type 4. A titleId of -1 is the default
     * when none is given.
     */
    constructor(
        launchType: LaunchType = LaunchType.DEFAULT,
        title: String,
        titleId: Int = -1,
        coordinates: LatLng? = null,
        transport: Transport? = null
    ) : super(title = title, titleId = titleId, target = "", slideButtonType = 4) {
        this.launchType = launchType
        this.coordinates = coordinates
        this.transport = transport
    }

    enum class LaunchType {
        CYROVIA, MAP, INFORMATION_OVER_EMAIL, DEFAULT
    }

    // Only the coordinates are restored; launch type and transport keep their defaults.
    private constructor(`in`: Parcel) : super(`in`) {
        // Reads happen in the same order as writeToParcel: the superclass state first, then the
        // coordinates.
        coordinates = `in`.readParcelable<LatLng>(LatLng::class.java.classLoader)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightTertiaryButtonModel) return false
        if (!super.equals(other)) return false

        if (launchType != other.launchType) return false
        if (coordinates != other.coordinates) return false
        if (transport != other.transport) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + launchType.hashCode()
        // A null field adds 0, so a model without coordinates or transport still hashes
        // deterministically.
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        result = 31 * result + (transport?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Superclass fields such as the title are not included, so two unequal models can print
        // the same text.
        return "FlightTertiaryButtonModel(launchType=$launchType, coordinates=$coordinates, transport=$transport)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The coordinates must stay after the superclass write to match the read order in the
        // parcel constructor.
        parcel.writeParcelable(coordinates, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightTertiaryButtonModel> =
            object : Parcelable.Creator<FlightTertiaryButtonModel> {
                override fun createFromParcel(parcel: Parcel): FlightTertiaryButtonModel {
                    return FlightTertiaryButtonModel(parcel)
                }

                override fun newArray(size: Int): Array<FlightTertiaryButtonModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
