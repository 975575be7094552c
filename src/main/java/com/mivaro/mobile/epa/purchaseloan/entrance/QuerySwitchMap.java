/*
 * Maps SwitchProxy.QuerySwitchResult to switch labels by ordinal: SUCCESS is 1 and FAIL is 2,
 * filled in when the class loads.
 */
package com.mivaro.mobile.epa.purchaseloan.entrance;

import com.mivaro.mobile.epa.switchmodule.SwitchProxy;

/**
 * QuerySwitchResult 到 switch 分支的映射表
 */
public final class QuerySwitchMap
{
    /**
     * Length follows the enum, so any other constant reads as 0.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$switchmodule$SwitchProxy$QuerySwitchResult = new int[SwitchProxy.QuerySwitchResult.values().length];

    static {
        $SwitchMap$com$suning$mobile$epa$switchmodule$SwitchProxy$QuerySwitchResult[SwitchProxy.QuerySwitchResult.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$switchmodule$SwitchProxy$QuerySwitchResult[SwitchProxy.QuerySwitchResult.FAIL.ordinal()] = 2;
    }
}
