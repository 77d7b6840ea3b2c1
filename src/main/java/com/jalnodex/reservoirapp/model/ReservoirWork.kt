/*
 * Holds the work rows and makes each row Parcelable by writing its three strings in order and
 * reading them back the same way.
 */
package com.jalnodex.reservoirapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One page of the open-data reservoir work set: each reservoir's capacity and inflow. Gson fills the
 * fields by these names.
 */
data class ReservoirWork(val responseData: MutableList<ResponseData>?) {

    /**
     * Gson leaves any field whose key is absent as null, hence the nullable types.
     */
    data class ResponseData(
        val reservoirIdentifier: String?,
        val capacity: String?,
        val inflow: String?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The order is identifier, capacity, inflow, and createFromParcel reads in that same
         * order. A change to one must be made to the other.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(reservoirIdentifier)
            parcel.writeString(capacity)
            parcel.writeString(inflow)
        }

        companion object CREATOR : Parcelable.Creator<ResponseData> {
            override fun createFromParcel(parcel: Parcel) =
                ResponseData(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<ResponseData?> = arrayOfNulls(size)
        }
    }
}
