/*
 * Holds one notice's title, text and URL, along with the response code and message it came with,
 * and is filled either from a JSON response or from a Parcel. The JSON path reads the top-level
 * "ResponseCode" and "ResponseMsg" and takes the notice fields from the nested "ResponseData"
 * object. The Parcel path lets the model travel as an Intent extra to PurcNotifyDetailActivity.
 */
package com.mivaro.mobile.epa.purchaseloan.kit.notify

import android.os.Parcel
import android.os.Parcelable
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.rxdcommonsdk.util.BundleMapUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * 公告实体
 */

class PurcNotifyModel : Parcelable {
    private var responseCode: String? = null
    private var responseMsg: String? = null
    var noticeTitle: String? = null
        private set
    var noticeInfo: String? = null
        private set
    var noticeUrl: String? = null
        private set


    constructor() {}

    constructor(jsonObject: JSONObject) {
        this.parseJson(jsonObject)
    }

    constructor(`in`: Parcel) {
        readFromParcel(`in`)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * readFromParcel reads the same five strings in this exact order, so any added, removed or
     * reordered field must change in both places, or values shift into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(responseCode)
        dest.writeString(responseMsg)
        dest.writeString(noticeTitle)
        dest.writeString(noticeInfo)
        dest.writeString(noticeUrl)
    }

    fun readFromParcel(`in`: Parcel) {
        responseCode = `in`.readString()
        responseMsg = `in`.readString()
        noticeTitle = `in`.readString()
        noticeInfo = `in`.readString()
        noticeUrl = `in`.readString()


    }

    /**
     * A JSONException is logged and swallowed, so fields read before the failure keep their new
     * values and the rest stay as they were.
     */
    fun parseJson(jsonObject: JSONObject) {
        try {
            parseFields(jsonObject)
        } catch (e: JSONException) {
            LogUtils.logException(e)
        }

    }

    @Throws(JSONException::class)
    private fun parseFields(jsonObject: JSONObject?) {

        if (jsonObject != null) {


            responseCode = GetJsonAttributeUtil.getString(jsonObject, "ResponseCode")

            responseMsg = GetJsonAttributeUtil.getString(jsonObject, "ResponseMsg")

            // Without a non-empty "ResponseData" the three notice fields stay null, and the banner
            // then shows nothing for this model; noticeUrl is read from the key "url".
            if (BundleMapUtil.hasNonEmptyJson(jsonObject, "ResponseData")) {
                val responseData = GetJsonAttributeUtil.getJSONObject(jsonObject, "ResponseData")
                noticeTitle = GetJsonAttributeUtil.getString(responseData, "noticeTitle")

                noticeInfo = GetJsonAttributeUtil.getString(responseData, "noticeInfo")

                noticeUrl = GetJsonAttributeUtil.getString(responseData, "url")
            }
        }

    }

    companion object {

        /**
         * The Android Parcel framework looks this field up by name when it unpacks the model, for
         * example through getParcelableExtra.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PurcNotifyModel> = object : Parcelable.Creator<PurcNotifyModel> {
            override fun createFromParcel(source: Parcel): PurcNotifyModel {
                return PurcNotifyModel(source)
            }

            override fun newArray(size: Int): Array<PurcNotifyModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
