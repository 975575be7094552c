/*
 * Holds the send interval of one record kind. Each subclass picks its own field of
 * Config.AppConfig, and setConfigPeriod copies that value over the current period only when the
 * config is present and the value is positive. setPeriod overrides the period without conditions,
 * so the last of the two calls wins. LaunchBiz and VoiceBiz answer 0, so the server's settings
 * never change their period.
 */
package com.mivaro.sastatistics.entity;

/**
 * One kind of record and the interval (seconds) it is sent at: from the server's settings where
 * they name one, else the period the app set.
 */
public abstract class BizType {

    /**
     * The default interval is 30 seconds, kept until one of the setters changes it.
     */
    private int period = 30;

    protected abstract int configPeriod(Config.AppConfig app);

    /**
     * A null config or a field of 0 or less answers false, which means the server named no period.
     */
    public final boolean isConfigPeriod(Config.AppConfig app) {
        return app != null && configPeriod(app) > 0;
    }

    public final void setConfigPeriod(Config.AppConfig app) {
        // For example, with a current period of 30, a config value of 60 makes it 60, while 0 or a
        // negative value leaves it at 30.
        if (isConfigPeriod(app)) {
            period = configPeriod(app);
        }
    }

    public final void setPeriod(int period) {
        // No range check is made, so any int is taken as given.
        this.period = period;
    }

    public static final class PageBiz extends BizType {
        @Override
        protected int configPeriod(Config.AppConfig app) {
            return app.pagePeriod;
        }
    }

    public static final class PageInBiz extends BizType {
        @Override
        protected int configPeriod(Config.AppConfig app) {
            return app.pageInPeriod;
        }
    }

    public static final class CustomBiz extends BizType {
        @Override
        protected int configPeriod(Config.AppConfig app) {
            return app.customPeriod;
        }
    }

    public static final class LaunchBiz extends BizType {
        @Override
        protected int configPeriod(Config.AppConfig app) {
            // Returning 0 means launch records never take their period from the server's settings.
            return 0;
        }
    }

    public static final class OrderBiz extends BizType {
        @Override
        protected int configPeriod(Config.AppConfig app) {
            return app.orderPeriod;
        }
    }

    public static final class RegisterBiz extends BizType {
        @Override
        protected int configPeriod(Config.AppConfig app) {
            return app.registerPeriod;
        }
    }

    public static final class VoiceBiz extends BizType {
        @Override
        protected int configPeriod(Config.AppConfig app) {
            // Returning 0 keeps voice records on the period the app set.
            return 0;
        }
    }

    public static final class SearchBiz extends BizType {
        @Override
        protected int configPeriod(Config.AppConfig app) {
            return app.searchPeriod;
        }
    }

    public static final class LaunchStartBiz extends BizType {
        @Override
        protected int configPeriod(Config.AppConfig app) {
            return app.launchStart;
        }
    }

    public static final class PlayBiz extends BizType {
        @Override
        protected int configPeriod(Config.AppConfig app) {
            return app.playPeriod;
        }
    }
}
