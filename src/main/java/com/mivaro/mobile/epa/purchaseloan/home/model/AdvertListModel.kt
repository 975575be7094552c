/*
 * Builds a list of AdvertModel entries from the "adverts" array of a JSON object, in array order,
 * and leaves the list empty when the array is missing or empty.
 */
package com.mivaro.mobile.epa.purchaseloan.home.model

import org.json.JSONObject

class AdvertListModel(jsonObject: JSONObject) {
    val advertList: ArrayList<AdvertModel> = ArrayList()

    init {
        val advertArray = jsonObject.optJSONArray("adverts")
        if (advertArray != null && advertArray.length() > 0) {
            val size = advertArray.length()
            for (i in 0 until size) {
                // getJSONObject throws if an element is not an object, which aborts the
                // constructor.
                val obj = advertArray.getJSONObject(i)
                val advert = AdvertModel(obj)
                advertList.add(advert)
            }
        }
    }
    fun getAdvertCount():Int{
        return advertList.size
    }
    fun getAdvertListAsList():List<AdvertModel>{
        // Returns the same mutable list held in advertList, not a copy.
        return advertList
    }

    class AdvertModel {
        private var sort: String? = null
        private var type: String? = null
        var bimage: String? = null
        var url: String? = null

        constructor(){

        }

        constructor(jsonObject: JSONObject) {
            // optString returns an empty string for a missing key, so these fields are never null;
            // only the no-arg constructor leaves them null.
            sort = jsonObject.optString("sort")
            type = jsonObject.optString("type")
            bimage = jsonObject.optString("bimage")
            url = jsonObject.optString("url")
        }
    }
}
