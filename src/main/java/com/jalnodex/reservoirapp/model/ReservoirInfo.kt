/*
 * Holds the info rows and makes each row Parcelable, so a row can be written into a Parcel and
 * read back field by field.
 */
package com.jalnodex.reservoirapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One page of the open-data reservoir info set: each reservoir's effective storage at an observation
 * time. Gson fills the fields by these names.
 */
data class ReservoirInfo(val responseData: MutableList<ResponseData>?) {

    /**
     * Every field is nullable because Gson leaves a field null when its key is absent from the
     * JSON.
     */
    data class ResponseData(
        val reservoirIdentifier: String?,
        val effectiveWaterStorageCapacity: String?,
        val observationTime: String?
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order must match the read order in createFromParcel: identifier, storage,
         * observation time.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(reservoirIdentifier)
            parcel.writeString(effectiveWaterStorageCapacity)
            parcel.writeString(observationTime)
        }

        /**
         * Named CREATOR, the name Android's Parcelable lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<ResponseData> {
            override fun createFromParcel(parcel: Parcel) =
                ResponseData(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<ResponseData?> = arrayOfNulls(size)
        }
    }
}
