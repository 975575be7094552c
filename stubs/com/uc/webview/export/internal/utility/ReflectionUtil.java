/*
 * Stand-in for the UC web engine (outside code, not served by any registry): a piece of the
 * engine internals that its first-commit cloud-config helper (internal.cd.CdUtil) names. The
 * cloud-config service is not here: no value ever arrives from it, and only what was stored here
 * is read back.
 */
package com.uc.webview.export.internal.utility;

import java.lang.reflect.Method;

public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    /** Calls a static no-argument method by class and method name; null when that fails. */
    public static Object invokeNoThrow(String className, String methodName) {
        try {
            Method m = Class.forName(className).getMethod(methodName);
            return m.invoke(null);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Calls a method of an object; null when that fails. */
    public static Object invokeNoThrow(Object target, String methodName, Class<?>[] types, Object[] args) {
        try {
            Method m = target.getClass().getMethod(methodName, types);
            return m.invoke(target, args);
        } catch (Throwable t) {
            return null;
        }
    }
}
