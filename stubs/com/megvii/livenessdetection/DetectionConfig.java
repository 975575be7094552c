/*
 * Stand-in for the Megvii (Face++) liveness detection SDK (outside code, not served by any
 * registry): the classes its first-commit files and the face check screens name. The native
 * detector is not here and its licence is always refused, so no detector starts.
 */
package com.megvii.livenessdetection;

public class DetectionConfig {
    /** How long one step may take, in milliseconds. */
    public final long timeout;

    private DetectionConfig(Builder builder) {
        timeout = builder.timeout;
    }

    public static class Builder {
        private long timeout = 10000;

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public DetectionConfig build() {
            return new DetectionConfig(this);
        }
    }
}
