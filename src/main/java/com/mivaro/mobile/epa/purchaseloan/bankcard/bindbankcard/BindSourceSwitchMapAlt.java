/*
 * Holds the same SourceType-to-label table as BindSourceSwitchMap, built separately: OPEN maps to
 * 1 and SETTING to 2, indexed by ordinal.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard;

/**
 * ClassName: BindSourceSwitchMapAlt
 * PackageName:com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard
 * Description [SourceType 到 switch 分支的映射表]
 */
public final class BindSourceSwitchMapAlt
{
    /**
     * One slot per SourceType constant; a lookup at ordinal() gives 1, 2, or 0 for a constant left
     * unset.
     */
    public static final int[] $SwitchMap$com$suning$mobile$epa$purchaseloan$bankcard$bindbankcard$PurcBindBankcardUtil$SourceType = new int[PurcBindBankcardUtil.SourceType.values().length];

    static {
        $SwitchMap$com$suning$mobile$epa$purchaseloan$bankcard$bindbankcard$PurcBindBankcardUtil$SourceType[PurcBindBankcardUtil.SourceType.OPEN.ordinal()] = 1;
        $SwitchMap$com$suning$mobile$epa$purchaseloan$bankcard$bindbankcard$PurcBindBankcardUtil$SourceType[PurcBindBankcardUtil.SourceType.SETTING.ordinal()] = 2;
    }

}
