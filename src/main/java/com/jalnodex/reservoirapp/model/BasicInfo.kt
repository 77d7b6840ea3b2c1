/*
 * Holds one station's city, coordinates and optional reservoir readings, serves as a map cluster
 * item, and can be written to and rebuilt from a Parcel. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them. Each nullable coordinate travels as an int flag
 * followed by a double only when present.
 */
package com.jalnodex.reservoirapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

data class BasicInfo(val cityCode: String, val CityName: String, val Latitude : Double?, val Longitude : Double?,
val stationName: String, val stationNo: String, var reservoirWork: ReservoirWork.ResponseData?, var reservoirInfo: ReservoirInfo.ResponseData?) : ClusterItem, Parcelable {

    /**
     * A flag of 0 yields null without reading a double, which keeps later fields aligned.
     * readString()!! throws if a string field was written as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(BasicInfo::class.java.classLoader),
            parcel.readParcelable(BasicInfo::class.java.classLoader)) {
    }

    override fun getPosition(): LatLng? {
        // Yields a position only when both coordinates exist; for example, Latitude 25.0 with
        // Longitude null returns null.
        return Latitude?.let { lat ->
            Longitude?.let { lon ->
                LatLng(lat, lon)
            } ?: null
        } ?: null
    }

    override fun getTitle(): String? {
        return stationName
    }

    override fun getSnippet(): String? {
        // The same fixed snippet is returned for every item, whatever the station.
        return "流域名稱"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cityCode)
        parcel.writeString(CityName)
        // Each nullable double is preceded by a presence flag (1 = present, 0 = null)
        Latitude?.let {
            parcel.writeInt(1)
            parcel.writeDouble(Latitude)
        }
        // The 0 flag tells the reader no double follows.
        if(Latitude == null) {parcel.writeInt(0)}
        Longitude?.let {
            parcel.writeInt(1)
            parcel.writeDouble(Longitude)
        }
        if(Longitude == null) {parcel.writeInt(0)}
        parcel.writeString(stationName)
        parcel.writeString(stationNo)
        // Written last, matching the constructor's final two reads.
        parcel.writeParcelable(reservoirWork, flags)
        parcel.writeParcelable(reservoirInfo, flags)
    }

    companion object CREATOR : Parcelable.Creator<BasicInfo> {
        override fun createFromParcel(parcel: Parcel): BasicInfo {
            return BasicInfo(parcel)
        }

        override fun newArray(size: Int): Array<BasicInfo?> {
            return arrayOfNulls(size)
        }
    }
}
