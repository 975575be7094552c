/*
 * Stand-in for the Baidu mobile ads SDK (outside code, not served by any registry). No ad service
 * is here: every request fails with LOAD_AD_FAILED, and so no ad response is ever made.
 */
package com.baidu.mobad.feeds;

public final class RequestParameters {
    private final int width;
    private final int height;
    private final int downloadAppConfirmPolicy;

    private RequestParameters(Builder builder) {
        width = builder.width;
        height = builder.height;
        downloadAppConfirmPolicy = builder.downloadAppConfirmPolicy;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getAPPConfirmPolicy() {
        return downloadAppConfirmPolicy;
    }

    public static class Builder {
        private int width;
        private int height;
        private int downloadAppConfirmPolicy;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            this.downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
