package com.mivaro.mobile.psc;

import java.lang.reflect.Method;

/**
 * The app class for tests of psc screens: SuningApplication's own start, but for the two steps that stop at values
 * the first commit hides (the statistics channel and the module manager's first signed request; README, the start).
 */
public class PscTestApp extends SuningApplication {
    @Override
    public void initParam() {
        for (String step : new String[] {"initUrl", "initSuningCaller", "initDB", "initDeviceSessionId", "initService",
                "initHW"}) {
            try {
                Method method = SuningApplication.class.getDeclaredMethod(step);
                method.setAccessible(true);
                method.invoke(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(step, e);
            }
        }
    }
}
