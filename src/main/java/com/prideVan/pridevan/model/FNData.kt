/*
 * Holds a notification payload that kotlinx.serialization can serialize and that Android can pass
 * between components as a Parcelable. writeToParcel writes all sixteen fields in constructor
 * order, and Creator.createFromParcel rebuilds the object by reading them back in that same order.
 * CREATOR exposes the Creator to the framework.
 */
package com.prideVan.pridevan.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class FNData(
    val channel_id: String?,
    var title: String? = null,
    var message: String? = null,
    val icon: String? = null,
    var bAction: String? = null,
    val image: String? = null,
    val nWindowAction: String?,
    val gIcons: List<String>? = null,
    val gLinks: List<String>? = null,
    val nType: String?,
    val time: String? = null,
    val topic: String?,
    val nTitle: String? = null,
    val nDes: String? = null,
    val nIcon: String? = null,
    val versions: List<String>?
) : Parcelable {

    /**
     * Parcel data is positional and has no field names, so any field added, removed or reordered
     * here must be matched in createFromParcel, or every later value shifts. A null list is
     * written with writeStringList and read back as null by createStringArrayList.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel_id)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(icon)
        parcel.writeString(bAction)
        parcel.writeString(image)
        parcel.writeString(nWindowAction)
        parcel.writeStringList(gIcons)
        parcel.writeStringList(gLinks)
        parcel.writeString(nType)
        parcel.writeString(time)
        parcel.writeString(topic)
        parcel.writeString(nTitle)
        parcel.writeString(nDes)
        parcel.writeString(nIcon)
        parcel.writeStringList(versions)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FNData> = Creator()
    }

    class Creator : Parcelable.Creator<FNData> {
        // Reads fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): FNData {
            // Arguments are positional, so the eighth, ninth and last reads fill gIcons, gLinks
            // and versions.
            return FNData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<FNData?> {
            return arrayOfNulls(size)
        }
    }
}
