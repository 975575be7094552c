/*
 * Calls a method by name on an object through reflection, looking for a declared method with
 * exactly matching parameter types first in the object's class and then in each superclass. invoke
 * unpacks the Arg wrappers into parallel value and type arrays. findMethod does the lookup for one
 * class. A missing method or any failure during the call ends in a null return. Both methods first
 * let the Robust redirect held in instance supply the result.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.reflect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Method;

/**
 * Summary 调用方法的反射
 */
public class MethodInvoker {
    public static ChangeQuickRedirect instance;

    /**
     * 调用方法
     *
     * @param caller     调用者
     * @param methodName 方法名称
     * @param args       方法参数,没有需要填入null,否则可以使用{@link Arg}来进行包装
     * @return 返回调用方法的返回值
     */
    public static Object invoke(final Object caller, final String methodName,
                                final Arg... args) {
        // If the redirect supports this call, its result is returned and the whole reflective
        // lookup below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{caller,methodName,args}, null, instance, true, 3688, new Class[]{Object.class,String.class,Arg[].class},Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        Object result = null;
        Object[] realParams = null;
        Class<?>[] paramsTypes = null;
        // With null or no args, both arrays stay null, which getDeclaredMethod treats as a
        // no-argument signature; every Arg element passed must be non-null.
        if (args != null && args.length > 0) {
            realParams = new Object[args.length];
            paramsTypes = new Class<?>[args.length];

            for (int i = 0; i < args.length; i++) {
                realParams[i] = args[i].value;
                paramsTypes[i] = args[i].type;
            }
        }

        Method method = null;
        Class<?> realCaller = caller.getClass();
        // getDeclaredMethod ignores inherited members, so this loop climbs the hierarchy. For a
        // caller of class B extending A, B is searched and then A, and the loop stops before
        // Object.
        do {
            method = findMethod(realCaller, methodName, paramsTypes);
            if (method != null) {
                break;
            }
            realCaller = realCaller.getSuperclass();
        } while (realCaller != Object.class);

        if (method == null) {
            return result;
        }

        // Lets private and protected methods found above be called.
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        try {
            // Any exception, including one thrown by the target, leaves result null, so a failed
            // call looks the same as a missing method or a void method.
            result = method.invoke(caller, realParams);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 根据类获取方法
     *
     * @param clazz          类Class
     * @param methodName     方法名
     * @param parameterTypes 参数类型,没有参数填入null
     * @return 查询到的方法
     */
    private static Method findMethod(Class<?> clazz, String methodName,
                                     Class<?>... parameterTypes) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clazz,methodName,parameterTypes}, null, instance, true, 3689, new Class[]{Class.class,String.class,Class[].class},Method.class);
        if (proxyResult.isSupported) {
            return (Method) proxyResult.result;
        }
        Method method = null;
        try {
            method = clazz.getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            // 如果没有找到方法直接返回null
        }
        return method;
    }

    /**
     * Lookup matches on type, so it must be the declared parameter type, for example int.class
     * rather than Integer.class; a null value still resolves.
     */
    public static class Arg {
        private Object value;
        private Class<?> type;

        public Arg(Object value, Class<?> type) {
            this.value = value;
            this.type = type;
        }
    }
}
