/*
 * Carries one banner duration, set through Builder and used by Crouton.make when the banner's own
 * display time is not positive.
 */
package com.mivaro.mobile.epa.kits.view.crouton;

/** How long a banner stays: milliseconds, or -1 until it is hidden. */
public class Configuration {
    public static final int DURATION_INFINITE = -1;
    final int durationInMilliseconds;

    private Configuration(Builder builder) {
        durationInMilliseconds = builder.durationInMilliseconds;
    }

    public static class Builder {
        /**
         * 3000 ms unless setDuration is called; any int is accepted, including 0 and -1.
         */
        private int durationInMilliseconds = 3000;

        public Builder setDuration(int duration) {
            durationInMilliseconds = duration;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
