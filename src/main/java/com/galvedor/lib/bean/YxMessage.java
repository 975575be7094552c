/*
 * Built only through Builder, whose values the constructor copies; since the builder starts each
 * field at "", a message has no null field unless a setter was given null. A readable message
 * leaves error as "", and one that could not be read sets only error, so its other fields read "".
 * The fields stay public and writable after build, and the getters cover only some of them.
 */
package com.galvedor.lib.bean;

/**
 * A push message read from one phone maker's format. A message that could not be read carries
 * only error.
 */
public class YxMessage {

    /**
     * Mutable after build; a later write here shows in toString and the getters.
     */
    public String title;
    public String alert;
    public String ticker;
    public String badge;
    public String image;
    public String sound;
    public String action;
    public String actionParam;
    public String actionType;
    public String upnsId;
    public String msgId;
    public String sysFrom;
    public String mapExt;
    public String error;

    /**
     * Copies values rather than keeping the builder, so changing the builder afterwards leaves
     * this message as it is.
     */
    private YxMessage(Builder builder) {
        title = builder.title;
        alert = builder.alert;
        ticker = builder.ticker;
        badge = builder.badge;
        image = builder.image;
        sound = builder.sound;
        action = builder.action;
        actionParam = builder.actionParam;
        actionType = builder.actionType;
        upnsId = builder.upnsId;
        msgId = builder.msgId;
        sysFrom = builder.sysFrom;
        mapExt = builder.mapExt;
        error = builder.error;
    }

    public String getTitle() {
        return title;
    }

    public String getAlert() {
        return alert;
    }

    public String getAction() {
        return action;
    }

    public String getActionParam() {
        return actionParam;
    }

    public String getActionType() {
        return actionType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getError() {
        return error;
    }

    /**
     * Prints all fourteen fields, empty ones included.
     */
    @Override
    public String toString() {
        return "YxMessage{title='" + title + "', alert='" + alert + "', ticker='" + ticker + "', badge='" + badge
                + "', image='" + image + "', sound='" + sound + "', action='" + action + "', actionParam='" + actionParam
                + "', actionType='" + actionType + "', upnsId='" + upnsId + "', msgId='" + msgId + "', sysFrom='" + sysFrom
                + "', mapExt='" + mapExt + "', error='" + error + "'}";
    }

    public static class Builder {
        /**
         * Every default is "", so a field never set reads as empty rather than null, both in the
         * message and in toString.
         */
        private String title = "";
        private String alert = "";
        private String ticker = "";
        private String badge = "";
        private String image = "";
        private String sound = "";
        private String action = "";
        private String actionParam = "";
        private String actionType = "";
        private String upnsId = "";
        private String msgId = "";
        private String sysFrom = "";
        private String mapExt = "";
        private String error = "";

        /**
         * Each setter stores the value as given, null too, and returns the builder for chaining.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder alert(String alert) {
            this.alert = alert;
            return this;
        }

        public Builder ticker(String ticker) {
            this.ticker = ticker;
            return this;
        }

        public Builder badge(String badge) {
            this.badge = badge;
            return this;
        }

        public Builder image(String image) {
            this.image = image;
            return this;
        }

        public Builder sound(String sound) {
            this.sound = sound;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder actionParam(String actionParam) {
            this.actionParam = actionParam;
            return this;
        }

        public Builder actionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder upnsId(String upnsId) {
            this.upnsId = upnsId;
            return this;
        }

        public Builder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder sysFrom(String sysFrom) {
            this.sysFrom = sysFrom;
            return this;
        }

        public Builder mapExt(String mapExt) {
            this.mapExt = mapExt;
            return this;
        }

        /**
         * Set alone for a message that could not be read; the other fields then keep their empty
         * defaults.
         */
        public Builder error(String error) {
            this.error = error;
            return this;
        }

        /**
         * Each call makes a new message from the builder's current values, so one builder can
         * yield several.
         */
        public YxMessage build() {
            return new YxMessage(this);
        }
    }
}
