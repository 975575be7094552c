/*
 * Serializable holder pairing a string key with a map of parameters; both are set only by the
 * constructor and read through getters, and the map is kept by reference, not copied.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance2;

import java.io.Serializable;
import java.util.HashMap;

public class EntranceData implements Serializable {

    private static final long serialVersionUID = 652155465L;
    HashMap<String, Object> params;
    private String key = "";

    public EntranceData(String key, HashMap<String, Object> params)
    {
        this.key = key;
        this.params = params;
    }

    public HashMap<String, Object> getParams()
    {
        return params;
    }

	public String getKey() {
		return key;
	}
}
