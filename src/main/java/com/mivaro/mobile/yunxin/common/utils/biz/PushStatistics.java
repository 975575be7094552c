/*
 * Keeps in-memory counters of push-message events per message id in one shared instance: push
 * clicks, list clicks and exposures, selected by the type codes "1", "2" and "3". Either
 * putStatistics overload creates an entry the first time a message id is seen and bumps the
 * matching counter through incrementStatisticsEntity. getStatisticsContents turns all entries into
 * a JSON array, and popStatistics does the same and then empties the map, so each pop reports only
 * what was counted since the previous one. The map is a plain HashMap; of the methods here, only
 * getInstance is synchronized.
 */
package com.mivaro.mobile.yunxin.common.utils.biz;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PushStatistics {
    /**
     * incrementStatisticsEntity compares against the literals "1", "2" and "3" rather than these
     * constants, so the values must stay in step.
     */
    public static final String STATISTICS_TYPE_EXPOSURE_RATE = "3";
    public static final String STATISTICS_TYPE_LIST_CLICK = "2";
    public static final String STATISTICS_TYPE_PUSH_CLICK = "1";
    private static final String TAG = PushStatistics.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily in getInstance while holding the class lock.
     */
    private static PushStatistics instance = null;
    /**
     * Keyed by the caller's message id; each entry's counters keep growing until popStatistics
     * clears the map.
     */
    private Map<String, PushStatisticsEntity> statisticsMap = new HashMap();

    private PushStatistics() {
    }

    public static synchronized PushStatistics getInstance() {
        PushStatistics pushStatistics;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41190, new Class[0], PushStatistics.class);
        if (proxyResult.isSupported) {
            pushStatistics = (PushStatistics) proxyResult.result;
        } else {
            if (instance == null) {
                instance = new PushStatistics();
            }
            pushStatistics = instance;
        }
        return pushStatistics;
    }

    /**
     * Records only when type, msgId and pushId are all non-empty; from may be empty or null. A
     * msgId that is already known just bumps the existing entry, which keeps the from and pushId
     * it was created with. The entity stores pushId in its msgId field, and that is the value
     * reported as messageId. A type other than "1", "2" or "3" still creates the entry, with every
     * counter left at zero.
     */
    public void putStatistics(String type, String msgId, String pushId, String from) {
        if (!PatchProxy.proxy(new Object[]{type, msgId, pushId, from}, this, changeQuickRedirect, false, 41191, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            SuningLog.i(TAG, "_fun#putStatistics:type = " + type + ",headId = " + msgId + ",bodyId = " + pushId + ",from = " + from);
            if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(pushId)) {
                if (this.statisticsMap.containsKey(msgId)) {
                    incrementStatisticsEntity(type, this.statisticsMap.get(msgId));
                    return;
                }
                PushStatisticsEntity entity2 = new PushStatisticsEntity(from, pushId);
                incrementStatisticsEntity(type, entity2);
                this.statisticsMap.put(msgId, entity2);
            }
        }
    }

    /**
     * Takes the pushed id from one of two places. An id containing "_" supplies the part after the
     * underscore, with from read from the expand JSON. Otherwise both from and bodyId come from
     * the expand JSON. A new entry is created only when both values are non-empty.
     */
    public void putStatistics(String type, PushMsgEntity pushMsg) {
        if (!PatchProxy.proxy(new Object[]{type, pushMsg}, this, changeQuickRedirect, false, 41192, new Class[]{String.class, PushMsgEntity.class}, Void.TYPE).isSupported) {
            SuningLog.i(TAG, "_fun#putStatistics:type = " + type + ",pushMsg = " + pushMsg);
            if (!TextUtils.isEmpty(type) && pushMsg != null) {
                String msgId = pushMsg.getMsgId();
                if (!TextUtils.isEmpty(msgId)) {
                    String pushId = null;
                    if (-1 != msgId.indexOf("_")) {
                        SuningLog.i(TAG, "_fun#putStatistics:old msg id ");
                        pushId = getPushId(msgId);
                    }
                    if (this.statisticsMap.containsKey(msgId)) {
                        incrementStatisticsEntity(type, this.statisticsMap.get(msgId));
                    } else if (!TextUtils.isEmpty(pushId)) {
                        String from = getFromFromMsgExpand(pushMsg.getMsgExpand());
                        SuningLog.i(TAG, "_fun#putStatistics:from = " + from + " ,bodyId = " + pushId);
                        if (!TextUtils.isEmpty(from)) {
                            PushStatisticsEntity entity = new PushStatisticsEntity(from, pushId);
                            incrementStatisticsEntity(type, entity);
                            this.statisticsMap.put(msgId, entity);
                        }
                    } else {
                        try {
                            // Malformed expand text makes the constructor throw; the catch logs
                            // the error and records nothing.
                            JSONObject expand = new JSONObject(pushMsg.getMsgExpand());
                            String expandFrom = expand.optString("from");
                            String bodyId = expand.optString("bodyId");
                            SuningLog.i(TAG, "_fun#putStatistics:from = " + expandFrom + " ,pushId = " + bodyId);
                            if (!TextUtils.isEmpty(expandFrom) && !TextUtils.isEmpty(bodyId)) {
                                PushStatisticsEntity pushStatisticsEntity = new PushStatisticsEntity(expandFrom, bodyId);
                                incrementStatisticsEntity(type, pushStatisticsEntity);
                                this.statisticsMap.put(msgId, pushStatisticsEntity);
                            }
                        } catch (Exception e) {
                            SuningLog.w(TAG, "_fun#putStatistics:occurred exception" + e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the "from" value of the expand JSON, or "" when the text is empty or malformed, or
     * when the key is absent.
     */
    private String getFromFromMsgExpand(String msgExpand) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msgExpand}, this, changeQuickRedirect, false, 41193, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String from = "";
        if (TextUtils.isEmpty(msgExpand)) {
            return from;
        }
        try {
            return new JSONObject(msgExpand).optString("from");
        } catch (Exception e) {
            return from;
        }
    }

    /**
     * Each entity becomes an object with messageId, from and count1 to count3, where count1 is
     * push clicks, count2 list clicks and count3 exposures. An empty map gives "" rather than
     * "[]", and so does a JSON failure. The map is not cleared here.
     */
    public String getStatisticsContents() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41194, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String contents = "";
        if (this.statisticsMap == null || this.statisticsMap.isEmpty()) {
            return contents;
        }
        try {
            JSONArray array = new JSONArray();
            for (PushStatisticsEntity entity : this.statisticsMap.values()) {
                if (entity != null) {
                    JSONObject object = new JSONObject();
                    object.put("messageId", entity.msgId);
                    object.put("from", entity.from);
                    object.put("count1", entity.pushClickCount);
                    object.put("count2", entity.listClickCount);
                    object.put("count3", entity.exposureCount);
                    array.put(object);
                }
            }
            SuningLog.i(TAG, "_fun#getJsonContents: json = " + array.toString());
            return array.toString();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getStatisticsContents:" + e);
            return contents;
        }
    }

    /**
     * Takes a snapshot and then resets, so the next report starts from zero; the map is cleared
     * even when serialization returned "".
     */
    public String popStatistics() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41195, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String contents = getStatisticsContents();
        this.statisticsMap.clear();
        return contents;
    }

    /**
     * A null entity or an unrecognized type leaves every counter unchanged.
     */
    private void incrementStatisticsEntity(String statisticsType, PushStatisticsEntity statisticsEntity) {
        if (!PatchProxy.proxy(new Object[]{statisticsType, statisticsEntity}, this, changeQuickRedirect, false, 41196, new Class[]{String.class, PushStatisticsEntity.class}, Void.TYPE).isSupported && statisticsEntity != null) {
            if ("1".equals(statisticsType)) {
                statisticsEntity.pushClickCount++;
                SuningLog.i(TAG, "_fun#incrementStatisticsEntity:push click count + 1, push click count = " + statisticsEntity.pushClickCount);
            } else if ("2".equals(statisticsType)) {
                statisticsEntity.listClickCount++;
                SuningLog.i(TAG, "_fun#incrementStatisticsEntity:list click count + 1, list click count = " + statisticsEntity.listClickCount);
            } else if ("3".equals(statisticsType)) {
                statisticsEntity.exposureCount++;
                SuningLog.i(TAG, "_fun#incrementStatisticsEntity:exposure count + 1, exposure count = " + statisticsEntity.exposureCount);
            }
        }
    }

    /**
     * Returns the second part when the id has exactly two "_"-separated parts, e.g. "abc_123"
     * gives "123"; otherwise returns null. String.split drops trailing empty strings, so "abc_"
     * yields one part and therefore null.
     */
    private String getPushId(String messageId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{messageId}, this, changeQuickRedirect, false, 41197, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (TextUtils.isEmpty(messageId)) {
            return null;
        } else {
            String[] array = messageId.split("_");
            if (array == null || array.length != 2) {
                return null;
            }
            return array[1];
        }
    }

    /**
     * One row of the report. Its counters start at zero and are changed only by
     * incrementStatisticsEntity, which can reach these private fields because it belongs to the
     * enclosing class.
     */
    public static class PushStatisticsEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int exposureCount;
        private String from;
        private int listClickCount;
        private String msgId;
        private int pushClickCount;

        public PushStatisticsEntity(String from, String msgId) {
            this.from = from;
            this.msgId = msgId;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41198, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            return "PushStatistics{from='" + this.from + '\'' + ", msgId='" + this.msgId + '\'' + ", listClickCount='" + this.listClickCount + '\'' + ", pushClickCount='" + this.pushClickCount + '\'' + ", exposureCount='" + this.exposureCount + '\'' + '}';
        }
    }
}
