// Stand-in for the Robust hot-patch runtime: every instrumented method asks here first whether a
// loaded patch replaces it. With no redirect (no patch loaded) the answer is "not supported", so every
// method runs its own body; a redirect, where one is set, is asked by the method's number.
package com.meituan.robust;

public final class PatchProxy {
    private PatchProxy() {
    }

    public static PatchProxyResult proxy(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                         int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (isSupport(args, thiz, redirect, isStatic, methodNumber, paramTypes, returnType)) {
            result.isSupported = true;
            result.result = accessDispatch(args, thiz, redirect, isStatic, methodNumber, paramTypes, returnType);
        }
        return result;
    }

    public static boolean isSupport(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                    int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect != null && redirect.isSupport(String.valueOf(methodNumber), withThis(args, thiz, isStatic));
    }

    public static Object accessDispatch(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                        int methodNumber, Class[] paramTypes, Class returnType) {
        return redirect == null ? null : redirect.accessDispatch(String.valueOf(methodNumber), withThis(args, thiz, isStatic));
    }

    public static void accessDispatchVoid(Object[] args, Object thiz, ChangeQuickRedirect redirect, boolean isStatic,
                                          int methodNumber, Class[] paramTypes, Class returnType) {
        accessDispatch(args, thiz, redirect, isStatic, methodNumber, paramTypes, returnType);
    }

    private static Object[] withThis(Object[] args, Object thiz, boolean isStatic) {
        if (isStatic) {
            return args;
        }
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = thiz;
        return all;
    }
}
