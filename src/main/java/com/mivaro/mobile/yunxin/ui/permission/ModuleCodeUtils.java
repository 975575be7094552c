package com.mivaro.mobile.yunxin.ui.permission;

/**
 * The name of the business that asks for a permission, by its module code (the request code that
 * the chat passes to startCheckPermission), as the permission tip names it.
 */
public final class ModuleCodeUtils {

    /**
     * The chat's module code: every permission the chat asks for comes with it.
     */
    public static final int MODULE_CHAT = 27;

    private ModuleCodeUtils() {
    }

    public static String obtainModuleName(int moduleCode) {
        return moduleCode == MODULE_CHAT ? "Chat" : "";
    }
}
