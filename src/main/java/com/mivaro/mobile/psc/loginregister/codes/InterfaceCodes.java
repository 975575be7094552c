/*
 * Holds a static, mutable list of interface code strings, filled with one entry when the class
 * loads.
 */
package com.mivaro.mobile.psc.loginregister.codes;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口相关常量类
 */
public class InterfaceCodes {

    public static final List<String> interfaceCodes = new ArrayList<>();

    static {
        interfaceCodes.add("DAS_INTF_0001");
    }

}
