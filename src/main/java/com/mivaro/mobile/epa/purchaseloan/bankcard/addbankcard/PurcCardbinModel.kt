/*
 * Holds the result of a card-bin lookup and carries it between Android components as a Parcelable.
 * parseResponse fills it from the server JSON. writeToParcel and readFromParcel move the fields
 * through a Parcel in one fixed order, and CREATOR rebuilds an instance through the Parcel
 * constructor. Most fields have private setters, so outside this class they change only through
 * those two paths. cardNo, extraInfo and bankCardName can be assigned directly.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.addbankcard

import android.os.Parcel
import android.os.Parcelable
import com.mivaro.mobile.epa.rxdcommonsdk.constants.ResultCodes
import org.json.JSONObject

class PurcCardbinModel : Parcelable {

    /**
     * Not filled by parseResponse; CardbinListener's caller is expected to set it before the model
     * reaches sendSms.
     */
    var cardNo = ""
    var cardType = ""
        private set
    var bankIconPath = ""
        private set
    var bankName = ""
        private set
    var rcsCode = ""
        private set
    var cvv = ""
        private set
    /**
     * Never set by parseResponse, but parcelled, so only a direct assignment or a Parcel gives it
     * a value.
     */
    var extraInfo: String = ""
    var responseCode: String = ""
        private set
    var responseMsg: String = ""
        private set
    private var bankCode: String = ""

    /**
     * Each flag records only whether its key is present in viewInfo, not its value. For example,
     * viewInfo {"CVV2": false} still sets hasCvv2 to true.
     */
    private var hasCvv2 = false
    private var hasCellPhone = false
    private var hasExpirationYear = false
    private var hasFullName = false
    private var hasCredentials = false
    /**
     * Kept as the raw string from the reply and parcelled as a string, not as a flag byte.
     */
    private var hasBindQuickpay: String = ""
    var payChannelCode: String = ""
        private set
    var payTypeCode: String = ""
        private set
    var providerCode: String = ""
        private set
    var bankCardName: String = ""

    private var dealName: String = ""
    var dealUrl: String = ""
        private set

    /**
     * Used by CREATOR; fields are read in the order writeToParcel wrote them.
     */
    constructor(card: Parcel) {
        readFromParcel(card)
    }

    /**
     * Fills the model from a card-bin reply. A null reply leaves every field unchanged.
     * responseCode and responseMsg are always taken, but card data only when the code equals
     * ResultCodes.INSTANCE.successCode. cardNo and cvv are never set here, so the caller assigns
     * cardNo.
     */
    fun parseResponse(json: JSONObject?) {
        if (json == null) return
        responseCode = json.optString("responseCode")
        responseMsg = json.optString("responseMsg")
        if (ResultCodes.INSTANCE.successCode == responseCode) {
            // With no responseData object, parsing stops after responseCode and responseMsg are
            // stored, and the card fields keep their earlier values.
            val responseData = json.optJSONObject("responseData") ?: return
            bankIconPath = responseData.optString("bankIconPath")
            bankName = responseData.optString("bankName")
            cardType = responseData.optString("cardType")
            rcsCode = responseData.optString("rcsCode")


            if (responseData.has("viewInfo")) {
                // has() only checks that the key exists; if its value is not a JSON object,
                // getJSONObject throws JSONException, and parseResponse does not catch it.
                val viewInfo = responseData.getJSONObject("viewInfo")
                hasCvv2 = viewInfo.has("CVV2")
                hasCellPhone = viewInfo.has("cellPhone")
                hasExpirationYear = viewInfo.has("expirationYear")
                hasFullName = viewInfo.has("fullName")
                hasCredentials = viewInfo.has("credentials")
            }

            if (responseData.has("dealInfo")) {
                val dealInfo = responseData.getJSONObject("dealInfo")
                dealName = dealInfo.optString("dealName")
                // The JSON key is "dealURL", which differs in case from the field name.
                dealUrl = dealInfo.optString("dealURL")
            }

            payChannelCode = responseData.optString("payChannelCode")
            payTypeCode = responseData.optString("payTypeCode")
            providerCode = responseData.optString("providerCode")
            bankCardName = responseData.optString("bankCardName")
            cardType = responseData.optString("cardType")
            bankCode = responseData.optString("bankCode")
            hasBindQuickpay = responseData.optString("hasBindQuickpay")
        }
    }

    constructor()

    /**
     * 0 because the model holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 6 strings, 3 flag bytes, 8 strings, 2 flag bytes and 1 string; readFromParcel must
     * read in exactly this sequence. responseCode and responseMsg are not written, so they are
     * empty after unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(cardNo)
            writeString(cardType)
            writeString(bankIconPath)
            writeString(bankName)
            writeString(rcsCode)
            writeString(cvv)
            // Booleans go out as byte 1 or 0.
            writeByte((if (hasCvv2) 1 else 0).toByte())
            writeByte((if (hasCellPhone) 1 else 0).toByte())
            writeByte((if (hasExpirationYear) 1 else 0).toByte())
            writeString(payChannelCode)
            writeString(payTypeCode)
            writeString(providerCode)
            writeString(bankCardName)
            writeString(extraInfo)
            writeString(dealName)
            writeString(dealUrl)
            writeString(bankCode)
            writeByte((if (hasFullName) 1 else 0).toByte())
            writeByte((if (hasCredentials) 1 else 0).toByte())
            writeString(hasBindQuickpay)
        }
    }

    /**
     * Mirrors writeToParcel field for field; a field added to one method must go in at the same
     * position in the other, or every later value shifts.
     */
    fun readFromParcel(card: Parcel) {
        card.run {
            cardNo = readString()
            cardType = readString()
            bankIconPath = readString()
            bankName = readString()
            rcsCode = readString()
            cvv = readString()
            // Any non-zero byte reads back as true.
            hasCvv2 = readByte() != 0.toByte()
            hasCellPhone = readByte() != 0.toByte()
            hasExpirationYear = readByte() != 0.toByte()
            payChannelCode = readString()
            payTypeCode = readString()
            providerCode = readString()
            bankCardName = readString()
            extraInfo = readString()
            dealName = readString()
            dealUrl = readString()
            bankCode = readString()
            hasFullName = readByte() != 0.toByte()
            hasCredentials = readByte() != 0.toByte()
            hasBindQuickpay = readString()
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PurcCardbinModel> = object : Parcelable.Creator<PurcCardbinModel> {
            override fun createFromParcel(source: Parcel): PurcCardbinModel = PurcCardbinModel(source)
            // Returns an array of nulls for the Parcel framework to fill.
            override fun newArray(size: Int): Array<PurcCardbinModel?> = arrayOfNulls(size)
        }
    }
}
