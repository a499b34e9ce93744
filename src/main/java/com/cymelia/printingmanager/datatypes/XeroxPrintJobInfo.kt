package com.cymelia.printingmanager.datatypes

import android.os.Parcel
import android.os.Parcelable
import com.cymelia.printercapability.supporttype.readParcelableCompat

/**
 * This class is responsible to provide basic print job information to create job instance.
 */
class XeroxPrintJobInfo : Parcelable {
    @JvmField
    var m_JobId: String? = null
    @JvmField
    var m_JobName: String? = null
    @JvmField
    var mPrinterAddress: String? = null
    @JvmField
    var mDeviceJobId = 0
    @JvmField
    var mPrinterUri: String? = null
    @JvmField
    var mXpsJobId: Parcelable? = null

    constructor() {}

    /**
     * This to provide job id and job name details to manager of printing to create job instance.
     * @param jobId : [String], identify job request in database.
     * @param jobName : [String], name of job
     * @param printerAddress : [String], ip address of printer recepient.
     */
    constructor(jobId: String?, jobName: String?, printerAddress: String?, deviceJobId: Int, printerUri: String?, mXpsJobId: Parcelable?=null)
    {
        this.m_JobId = jobId
        this.m_JobName = jobName
        this.mPrinterAddress = printerAddress
        this.mDeviceJobId = deviceJobId
        this.mPrinterUri = printerUri
        this.mXpsJobId = mXpsJobId
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel written by writeToParcel.
     */
    constructor(parcel: Parcel) {
        readFromParcel(parcel)
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    override fun describeContents(): Int {
        // Zero means the Parcel carries no file descriptors.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // readFromParcel must read the fields in exactly this order and with the same types; any
        // mismatch shifts every later field.
        dest.writeString(m_JobId)
        dest.writeString(m_JobName)
        dest.writeString(mPrinterAddress)
        dest.writeInt(mDeviceJobId)
        dest.writeString(mPrinterUri)
        // A null mXpsJobId writes a null marker, and it reads back as null.
        dest.writeParcelable(mXpsJobId, flags)
    }

    /**
     * Replicate Data on respective variables by reading from parcel.
     * @param parcel : Parcelable object
     */
    private fun readFromParcel(parcel: Parcel) {
        m_JobId = parcel.readString()
        m_JobName = parcel.readString()
        mPrinterAddress = parcel.readString()
        mDeviceJobId = parcel.readInt()
        mPrinterUri = parcel.readString()
        mXpsJobId = parcel.readParcelableCompat(Parcelable::class.java.classLoader, Parcelable::class.java)
    }

    /**
     * A companion object named CREATOR gives the static CREATOR field that Android looks for when
     * it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<XeroxPrintJobInfo>  {

        override fun createFromParcel(parcel: Parcel) = XeroxPrintJobInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<XeroxPrintJobInfo>(size)
    }

    override fun toString(): String {
        return String.format("m_JobId: %s, m_JobName: %s, mPrinterAddress: %s, mDeviceJobId: %d, printerUri: %s, mXpsJobId:%s", m_JobId, m_JobName, mPrinterAddress, mDeviceJobId, mPrinterUri, mXpsJobId)
    }
    fun log(): String {
        // Unlike toString, this leaves out the job name.
        return String.format("JobId: %s, PrinterAddress: %s, DeviceJobId: %d, PrinterUri: %s, mXpsJobId:%s", m_JobId, mPrinterAddress, mDeviceJobId, mPrinterUri, mXpsJobId)
    }

}
