package com.mivaro.mobile.epa.kits.common;

/**
 * The calling application, sent to the servers as the source of a request.
 */
public class SourceConfig {

    public enum SourceType {
        EPP_ANDROID("EPP_ANDROID"),
        SN_ANDROID("SN_ANDROID"),
        SDK_ANDROID("SDK_ANDROID"),
        OTHER_ANDROID("OTHER_ANDROID");

        private final String result;

        SourceType(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        /** The type whose name is symbol; null for an unknown one. */
        public static SourceType fromString(String symbol) {
            for (SourceType type : values()) {
                if (type.result.equalsIgnoreCase(symbol)) {
                    return type;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return result;
        }
    }
}
