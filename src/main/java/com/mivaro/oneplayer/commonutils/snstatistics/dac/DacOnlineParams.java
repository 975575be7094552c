/*
 * Collects the online log's fields as text under fixed report names and turns them into a snapshot
 * that is kept apart by copying. Every Builder setter goes through one put method, which turns
 * null into an empty string and any other value into String.valueOf text. It keeps fields in
 * first-set order in a LinkedHashMap. build copies that map into a new DacOnlineParams, and toMap
 * copies it again. As a result, neither later setter calls nor a caller's edits to a returned map
 * change a built instance. There is no remove, so reset is the only way to drop earlier values.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.dac;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The DAC online log of a play: where it played from (server, CDN, stream), on which network and
 * device, and how long it was watched, by report name. Built from a {@link Builder}, which keeps
 * the values until reset.
 */
public class DacOnlineParams {
    /**
     * This map is filled once by the constructor's copy and is never changed afterwards, because
     * toMap hands out copies.
     */
    private final Map<String, String> values;

    /**
     * The constructor is package-private, so code outside the package gets instances only through
     * Builder.build. The copy keeps this object apart from the builder's map.
     */
    DacOnlineParams(Map<String, String> values) {
        this.values = new LinkedHashMap<String, String>(values);
    }

    /**
     * Each call returns a new LinkedHashMap in the order the fields were first set, so a caller
     * may add or remove entries without affecting this object or other callers.
     */
    public Map<String, String> toMap() {
        return new LinkedHashMap<String, String>(values);
    }

    public static class Builder {
        /**
         * Setting the same name twice replaces the value. Because a LinkedHashMap keeps insertion
         * order, the entry stays where it was first put.
         */
        private final Map<String, String> values = new LinkedHashMap<String, String>();

        /**
         * build does not clear the builder. Values set for one report stay in the next build
         * unless reset is called between them.
         */
        public DacOnlineParams build() {
            return new DacOnlineParams(values);
        }

        public void reset() {
            values.clear();
        }

        /**
         * For example, setCdnIp(null) stores cdnIp as "", and setChannelId(5) stores "5". Int
         * arguments are boxed and never null, so only the String setters can reach the
         * empty-string branch.
         */
        private void put(String name, Object value) {
            values.put(name, value == null ? "" : String.valueOf(value));
        }
        public void setCdnIp(String value) {
            put("cdnIp", value);
        }

        public void setChannelId(int value) {
            put("channelId", value);
        }

        public void setChannelName(int value) {
            put("channelName", value);
        }

        public void setDc(String value) {
            put("dc", value);
        }

        public void setDefinition(int value) {
            put("definition", value);
        }

        public void setDeviceId(int value) {
            put("deviceId", value);
        }

        public void setDst(String value) {
            put("dst", value);
        }

        public void setNetworkType(int value) {
            put("networkType", value);
        }

        public void setSectionTime(String value) {
            put("sectionTime", value);
        }

        public void setServerHost(String value) {
            put("serverHost", value);
        }

        public void setServerPort(String value) {
            put("serverPort", value);
        }

        public void setStreamType(int value) {
            put("streamType", value);
        }

        public void setTimestamp(String value) {
            put("timestamp", value);
        }

        public void setVersion(String value) {
            put("version", value);
        }

        /**
         * The int is written as plain decimal text, with no unit conversion; for example, 125000
         * is stored as "125000".
         */
        public void setWatchMillisec(int value) {
            put("watchMillisec", value);
        }

        public void setAppPlatform(String value) {
            put("appPlatform", value);
        }

        public void setBitrateInfo(String value) {
            put("bitrateInfo", value);
        }

        public void setCdnTime(int value) {
            put("cdnTime", value);
        }

        public void setChannel(String value) {
            put("channel", value);
        }

        public void setDeviceType(String value) {
            put("deviceType", value);
        }

        public void setDispatchTime(String value) {
            put("dispatchTime", value);
        }

        public void setExtra1(String value) {
            put("extra1", value);
        }

        public void setExtra2(String value) {
            put("extra2", value);
        }

        public void setExtra3(String value) {
            put("extra3", value);
        }

        public void setFt(String value) {
            put("ft", value);
        }

        public void setIpType(String value) {
            put("ipType", value);
        }

        public void setLiveType(String value) {
            put("liveType", value);
        }

        public void setNetworkInfo(String value) {
            put("networkInfo", value);
        }

        public void setRenderDelay(String value) {
            put("renderDelay", value);
        }

        public void setUuid(String value) {
            put("uuid", value);
        }
    }
}
