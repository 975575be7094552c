package com.mivaro.newstatistics;

import android.app.Application;
import android.content.Context;

import com.mivaro.newstatistics.tools.StatisticConstant;
import com.mivaro.newstatistics.tools.StatisticsManager2;

import java.util.Map;

/**
 * The player statistics' entry: a().a(debug).a(env).a(appKey).a(application) starts it; the
 * static a(...) calls set the terminal and the interval and send events and reports. Nothing is
 * sent before it is started.
 */
public class a_2 {

    public static Init a() {
        return new Init();
    }

    /** The terminal name that every report carries. */
    public static void a(String terminal) {
        StatisticsManager2.getInstance().setTerminal(terminal);
    }

    /** Seconds that one session lasts. */
    public static void a(long seconds) {
        StatisticsManager2.getInstance().setInterval(seconds);
    }

    public static void a(String eventId, String domain, Map param) {
        if (StatisticsManager2.getInstance().isInitialized()) {
            StatisticsManager2.getInstance().sendEvent(eventId, domain, param);
        }
    }

    public static void a(Context context, StatisticConstant.DataType type, String module, Map<String, String> map,
                         Map<String, String> extMap) {
        if (StatisticsManager2.getInstance().isInitialized()) {
            StatisticsManager2.getInstance().send(type, module, map, extMap);
        }
    }

    public static final class Init {
        private boolean debug;
        private int env = 1;
        private String appKey = "";

        public Init a(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** 0: test environment, 1: production. */
        public Init a(int env) {
            this.env = env;
            return this;
        }

        public Init a(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public void a(Application application) {
            StatisticsManager2.getInstance().init(application, debug, env, appKey);
        }
    }
}
