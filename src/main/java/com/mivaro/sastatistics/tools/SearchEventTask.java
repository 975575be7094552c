/*
 * Queues a search event of type 3 built from the word, result count, search types, keyword fields
 * and A/B value captured at construction. Every captured string except viewtp is replaced by ""
 * when null, and a null ext map by a new empty HashMap, so those fields reach addBizInfo non-null.
 * viewtp is passed unchanged. Like the other event tasks it stamps the session time and the
 * current eventSeq without incrementing it.
 */
package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：Android搜索埋点Java task
 */
public final class SearchEventTask implements Runnable {
    final StatisticsService service;
    final String searchWord;
    /**
     * The result count is held as a string and copied through as given, with no numeric check.
     */
    final String searchResultNum;
    final String searchType;
    final String zsSearchType;
    final String zsKeyWord;
    final String tgKeyWord;
    final String tgSearchType;
    final String abTest;
    final Map extMap;
    final String viewtp;

    SearchEventTask(StatisticsService instance, String sWord, String searchNum, String sType, String zsType, String
            zsWord, String tgWord, String tgType, String ab, Map map, String tp) {
        this.service = instance;
        this.searchWord = sWord;
        this.searchResultNum = searchNum;
        this.searchType = sType;
        this.zsSearchType = zsType;
        this.zsKeyWord = zsWord;
        this.tgKeyWord = tgWord;
        this.tgSearchType = tgType;
        this.abTest = ab;
        this.extMap = map;
        this.viewtp = tp;
    }

    @Override
    public final void run() {
        // Each default stays "" unless the matching captured field is non-null, in which case that
        // value is copied into the event.
        String searchW = "";
        String searchN = "";
        String searchT = "";
        String searchZT = "";
        String searchZK = "";
        String searchTK = "";
        String searchTT = "";
        String searchAB = "";

        Logger.info("StatisticsService", "search event start");

        BizData.SearchInfo info = new BizData.SearchInfo();
        info.clientTime = service.sessionState.getCurrentTime();

        if (searchWord != null) {
            searchW = searchWord;
        }

        info.searchWord = searchW;
        if (searchResultNum != null) {
            searchN = searchResultNum;
        }

        info.searchResultNum = searchN;
        if (searchType != null) {
            searchT = searchType;
        }

        info.searchType = searchT;
        if (zsSearchType != null) {
            searchZT = zsSearchType;
        }

        info.zsSearchType = searchZT;
        if (zsKeyWord != null) {
            searchZK = zsKeyWord;
        }

        info.zsKeyWord = searchZK;
        if (tgKeyWord != null) {
            searchTK = tgKeyWord;
        }

        info.tgKeyWord = searchTK;
        if (tgSearchType != null) {
            searchTT = tgSearchType;
        }

        info.tgSearchType = searchTT;
        info.sequenceNum = String.valueOf(service.eventSeq);
        if (abTest != null) {
            searchAB = abTest;
        }

        info.abTest = searchAB;
        Map searchExt = extMap;
        if (searchExt == null) {
            // A fresh map is made for each event, so events never share a default ext map.
            searchExt = new HashMap();
        }

        info.extMap = searchExt;
        info.viewtp = viewtp;
        service.addBizInfo(3, info);
        Logger.info("StatisticsService", "search event end");

    }

}
