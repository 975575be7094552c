/*
 * An immutable value for one cell tower. toJson renders it as a JSON object with the keys type,
 * cid, lac and level, and answers "{}" if building the object throws.
 */
package com.mivaro.oneplayer.utils.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One cell tower the phone sees, for the network detail of the play statistics.
 */
public class TowerInfoDetail {
    private final String type;
    /**
     * This holds the CID, or the CI for LTE.
     */
    private final int cellId;
    /**
     * This holds the LAC, or the TAC for LTE.
     */
    private final int areaCode;
    private final int level;

    public TowerInfoDetail(String type, int cellId, int areaCode, int level) {
        this.type = type;
        this.cellId = cellId;
        this.areaCode = areaCode;
        this.level = level;
    }

    public String toJson() {
        try {
            return new JSONObject().put("type", type).put("cid", cellId).put("lac", areaCode).put("level", level).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
