/*
 * Holds what RequestEncoder turns into the ad request's query: a slot with its id, size and
 * request type, and the device facts that DeviceInfoCollector fills in. Both parts are set through
 * setters and stay null until then.
 */
package com.mivanix.adsdk.model;

/**
 * A preroll ad request: the slot to fill and the device asking.
 */
public class AdRequest {

    private RequestSlot slot;
    private DeviceInfo deviceInfo;

    public RequestSlot getSlot() {
        return slot;
    }

    public void setSlot(RequestSlot slot) {
        this.slot = slot;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public static class RequestSlot {
        /**
         * Each slot field starts as an empty string, so an unset field goes out as an empty query
         * parameter. Sizes are kept as text, not numbers.
         */
        private String slotId = "";
        private String width = "";
        private String height = "";
        private String requestType = "";

        public String getSlotId() {
            return slotId;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getRequestType() {
            return requestType;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }
    }

    public static class DeviceInfo {
        /**
         * os is preset to "android". The other fields start empty and are public, filled in
         * directly rather than through setters.
         */
        public String os = "android";
        public String osVersion = "";
        public String model = "";
        public String brand = "";
        public String screenWidth = "";
        public String screenHeight = "";
        public String network = "";
        public String deviceId = "";
        public String packageName = "";
    }
}
